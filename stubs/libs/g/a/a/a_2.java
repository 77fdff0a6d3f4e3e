// Stand-in for the Scrollable library's can-scroll-vertically delegate, written from this app's calls.
package g.a.a;

public interface a_2 {

    boolean a(int direction);
}
