// Stand-in for the e-book engine's book directory (from the reader AAR): the chapter titles a parse
// found in a book, in order.
package catalog;

import java.util.ArrayList;

public class BookDirectory extends ArrayList<String> {
}
