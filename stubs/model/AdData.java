// Stand-in for the iFlytek ad SDK's AdData: the data of one ad the engine hands out.
package model;

public class AdData {
}
