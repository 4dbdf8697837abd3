// Stand-in for play-services-oss-licenses' resource holder (the library is not served): resources and their package.
package M2;

import android.content.res.Resources;

public final class b_2 {
    public final Resources a;
    public final String b;

    public b_2(Resources resources, String packageName) {
        this.a = resources;
        this.b = packageName;
    }
}
