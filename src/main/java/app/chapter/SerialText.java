/*
 * Serializable holder for a single string value.
 */
package app.chapter;

import java.io.Serializable;

public class SerialText implements Serializable {
    public String value;
}
