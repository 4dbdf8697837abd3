package random;

/**
 * The default instance kept in RandomSource.defaultInstance.
 */
public final class DefaultRandom extends RandomSource {
}
