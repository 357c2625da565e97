package app.curl.logging;

import java.util.Iterator;

/**
 * Joins the string forms of the elements, putting the separator between them.
 */
public abstract class Joiner {

    /**
     * An empty iterable gives an empty string; nulls show as "null" and there is no trailing
     * separator.
     */
    public static String join(CharSequence separator, Iterable<?> elements) {
        Iterator<?> iterator = elements.iterator();
        StringBuilder out = new StringBuilder();
        boolean first = true;
        while(iterator.hasNext()) {
            if(first) {
                first = false;
            }else {
                out.append(separator);
            }
            out.append(iterator.next());
        }
        return out.toString();
    }
}
