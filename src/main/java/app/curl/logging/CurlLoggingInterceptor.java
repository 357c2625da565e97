/*
 * An OkHttp interceptor that logs each request as a curl command line before passing it down the
 * chain. The line is "curl", then the base command's options, then the extra options, then the
 * library's rendering of method, headers, body and url, all joined with the separator. Logging
 * runs before proceed, so a logger that throws keeps the request from being sent.
 */
package app.curl.logging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.moczul.ok2curl.CommandComponent;
import com.moczul.ok2curl.Configuration;
import com.moczul.ok2curl.CurlCommandGenerator;
import com.moczul.ok2curl.Flags;
import com.moczul.ok2curl.logger.Logger;
import com.moczul.ok2curl.modifier.HeaderModifier;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CurlLoggingInterceptor implements Interceptor {

    protected final Logger logger;
    protected final long maxLength;
    protected final List<String> extraOptions = new ArrayList<>();
    protected final CurlCommand baseCommand;
    protected final String separator;

    public CurlLoggingInterceptor(Logger logger, CurlCommand baseCommand) {
        // Defaults are a limit of 1024 * 1024 = 1,048,576 handed to the library's configuration,
        // no extra options and a single space as separator.
        this(logger, 1024 * 1024L, Collections.<String>emptyList(), baseCommand, " ");
    }

    /**
     * Each call builds a fresh creator, so per-request state never carries over between requests.
     * The library writes method, headers, body and url; "curl" and the options come from here.
     */
    protected String createCommand(Request request) {
        CurlCommandGenerator generator = new CurlCommandGenerator(new Configuration(
                Collections.<HeaderModifier>emptyList(),
                Arrays.<CommandComponent>asList(CommandComponent.Method.INSTANCE, CommandComponent.Header.INSTANCE,
                        CommandComponent.Body.INSTANCE, CommandComponent.Url.INSTANCE),
                Flags.EMPTY, maxLength, separator));
        List<String> parts = new ArrayList<>();
        parts.add("curl");
        parts.addAll(baseCommand.getArgs());
        parts.addAll(extraOptions);
        parts.add(generator.generate(request));
        // With base options [--insecure], no extra options and separator " ", the result begins
        // "curl --insecure " followed by the library's output.
        return Joiner.join(separator, parts);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // The library renders a copy made by newBuilder().build(); the original request is the one
        // sent on.
        String curl = createCommand(request.newBuilder().build());

        logger.log(curl);
        return chain.proceed(request);
    }

    public CurlLoggingInterceptor(Logger logger, long maxLength ,
                                  List<String> extraOptions, CurlCommand baseCommand, String separator) {
        this.logger = logger;
        this.maxLength = maxLength;
        // Copies the caller's list, so later changes to it don't alter logged commands.
        this.extraOptions.addAll(extraOptions);
        this.baseCommand = baseCommand;
        this.separator = separator;
    }
}
