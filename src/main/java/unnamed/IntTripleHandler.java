/*
 * Declares a callback that receives three integers: from, count and to.
 */
package unnamed;

public interface IntTripleHandler {

    public void handle(int from, int count, int to);
}
