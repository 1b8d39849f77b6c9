// Stand-in for the image library's renamed DataFetcher: a() loads the data, b() releases it.
package ad;

public interface c_2<T> {
    T a() throws Exception;

    void b();
}
