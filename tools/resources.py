#!/usr/bin/env python3
"""Build step: unpacks the AARs that Maven copied, puts their classes on the class path and compiles
their res/ with the app's through Debian's aapt into R classes and the resources package that
Robolectric loads. Library resources that aapt can't read are rewritten in a copy (../shared/build-notes.md).

usage: resources.py <project dir> <build dir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

project, build = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(build, "aar")
unpacked = os.path.join(build, "aar-unpacked")
classes = os.path.join(build, "classes")
gen = os.path.join(build, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")

MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
QUALIFIED_V30 = re.compile(r"-v(3\d|[4-9]\d)$")


def unpack(aar):
    """Unzips one AAR (once) and copies its classes into the output folder; returns its folder."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, "res")):
            rewrite_res(os.path.join(out, "res"))
        open(stamp, "w").close()
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not entry.startswith("META-INF"):
                        target = os.path.join(classes, entry)
                        if not os.path.exists(target):
                            z.extract(entry, classes)
    return out


def rewrite_res(res):
    for folder in os.listdir(res):
        if QUALIFIED_V30.search(folder):
            shutil.rmtree(os.path.join(res, folder))
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        folder = os.path.basename(os.path.dirname(path))
        new = re.sub(r'\s+android:lStar="[^"]*"', "", text)
        if folder.startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item name="\1" type="id"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            new = new.replace('<dimen name="m3_fab_corner_size">30%</dimen>', '<item name="m3_fab_corner_size" type="dimen" format="fraction">30%</item>')
            new = re.sub(r'<declare-styleable name="ColorStateListItem">(.*?)</declare-styleable>',
                         local_lstar, new, flags=re.S)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def local_lstar(match):
    body = match.group(1)
    has_local = re.search(r'<attr [^>]*name="lStar"', body)
    body = re.sub(r'<attr name="android:lStar"\s*/>', "" if has_local else '<attr name="lStar" format="float"/>', body)
    return '<declare-styleable name="ColorStateListItem">' + body + "</declare-styleable>"


def inline_macros(res_dirs):
    """Puts each macro's value in place of its references and drops the definitions."""
    macros, files = {}, []
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if "macro" in text:
                files.append(path)
                for name, value in MACRO.findall(text):
                    macros[name] = value.strip()
    for _ in range(3):
        for name, value in macros.items():
            for other in macros:
                macros[other] = macros[other].replace("@macro/" + name, value)
    for path in files:
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = MACRO.sub("", text)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def main():
    os.makedirs(classes, exist_ok=True)
    libraries = [unpack(aar) for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar")))]
    res_dirs, packages = [], []
    for lib in libraries:
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    macro_stamp = os.path.join(unpacked, ".macros")
    if not os.path.exists(macro_stamp):
        inline_macros(res_dirs)
        open(macro_stamp, "w").close()
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(build, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest,
               "-S", os.path.join(project, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages))),
                "-I", framework, "-F", apk]
    subprocess.run(command, check=True)
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        with open(r, encoding="utf-8") as f:
            text = f.read()
        match = re.search(r"public static final int ColorStateListItem_lStar = (\d+);", text)
        if match and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(match.group(0), match.group(0)
                                + "\n        public static final int ColorStateListItem_android_lStar = " + match.group(1) + ";")
            with open(r, "w", encoding="utf-8") as f:
                f.write(text)
    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixriro.recharge\n"
                % (manifest, apk))


main()
