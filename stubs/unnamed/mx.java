// Stand-in for media3's Consumer, renamed mx in the code: takes one value.
package unnamed;

public interface mx {
    void accept(Object value);
}
