// Stand-in for play-services-oss-licenses' licence entry (the library is not served): one library's name.
package G2;

public final class b_2 {
    public final String i;

    public b_2(String name) {
        this.i = name;
    }

    @Override
    public String toString() {
        return i;
    }
}
