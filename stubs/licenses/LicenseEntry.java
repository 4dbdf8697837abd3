// Stand-in for play-services-oss-licenses' licence entry (the library is not served): one library's name.
package licenses;

public final class LicenseEntry {
    public final String name;

    public LicenseEntry(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
