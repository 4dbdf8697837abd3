// Stand-in for play-services-oss-licenses' resource holder (the library is not served): resources and their package.
package licenses;

import android.content.res.Resources;

public final class ResourceHolder {
    public final Resources resources;
    public final String packageName;

    public ResourceHolder(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }
}
