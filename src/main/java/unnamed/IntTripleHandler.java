package unnamed;

public interface IntTripleHandler {

    public void handle(int i, int k, int j);
}
