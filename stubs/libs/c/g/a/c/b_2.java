// Stand-in for the Banner library's banner click listener, written from this app's calls.
package c.g.a.c;

public interface b_2 {

    default void a(int position) {
    }
}
