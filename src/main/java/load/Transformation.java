package load;

/** A change applied to a decoded resource; as a key it tells cached results of different changes apart. */
public interface Transformation extends Key {
}
