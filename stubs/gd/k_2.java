// Stand-in for the image library's renamed ModelLoader: gives the fetcher for a model at a size.
package gd;

public interface k_2<T, Y> {
    ad.c_2<Y> a(T model, int width, int height);
}
