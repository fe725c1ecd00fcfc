package stubserver;

/** A group of routes (one per app service); listed in {@link StubServer#MODULES}. */
public interface Routes {
    void register(Router r);
}
