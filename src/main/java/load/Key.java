package load;

/** Names a cached thing; two keys name the same thing when they are equal. */
public interface Key {
}
