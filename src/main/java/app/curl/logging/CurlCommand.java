/*
 * Carries a list of curl option strings; the nested builder gathers options into a set, build()
 * copies them into a new list, and EMPTY stands for a command with no options.
 */
package app.curl.logging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CurlCommand {

    public static final CurlCommand EMPTY = new CurlCommand(Collections.<String>emptyList());

    private final List<String> args;

    public static CurlCommandBuilder builder() {
        return new CurlCommandBuilder();
    }

    public List<String> getArgs() {
        return args;
    }

    private CurlCommand(Collection<String> args) {
        this.args = new ArrayList<>(args);
    }

    public static class CurlCommandBuilder {

        /**
         * A set, so calling insecure() twice keeps one entry, and the set's iteration order, not
         * call order, decides option order.
         */
        private final Set<String> args = new HashSet<>();

        public CurlCommand build() {
            return new CurlCommand(args);
        }

        public CurlCommandBuilder insecure() {
            this.args.add("--insecure");
            return this;
        }

        public CurlCommandBuilder connectTimeout(int seconds) {
            // Flag and value form one entry: connectTimeout(5) yields "--connect-timeout 5".
            this.args.add(String.format(Locale.getDefault(), "--connect-timeout %d", seconds));
            return this;
        }
    }
}
