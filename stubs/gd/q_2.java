// Stand-in for the image library's renamed UrlLoader: turns a java.net.URL into its URL model and
// asks the concrete loader.
package gd;

import java.net.URL;

public class q_2<T> implements k_2<URL, T> {
    private final k_2<c_2, T> concreteLoader;

    public q_2(k_2<c_2, T> concreteLoader) {
        this.concreteLoader = concreteLoader;
    }

    @Override
    public ad.c_2<T> a(URL model, int width, int height) {
        return concreteLoader.a(new c_2(model), width, height);
    }
}
