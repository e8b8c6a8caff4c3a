package functions;

/** A one-argument function called as convert (a row initialiser: fills in the row model it is given). */
public interface ValueConverter<T, R> {
    R convert(T value);
}
