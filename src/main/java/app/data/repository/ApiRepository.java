/*
 * Fetches text from the server at the stored base URL plus a path, parses it with a function the
 * caller supplies, and caches the parsed object under the full URL. get returns the cached value
 * at once unless forceRefresh is set. Otherwise it runs read and then parse on an io thread and
 * delivers the result on the main thread. Subclasses supply the path and the parser.
 */
package app.data.repository;

import app.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Requests to the tips server at AppSettings' address, on the io threads, answered on the main
 * thread. The last answer to each request is kept and given again unless forceRefresh.
 */
public class ApiRepository {

    /**
     * Keyed by full URL, so a changed base URL or query string misses the cache; values are the
     * parsed objects, cast back to T in get.
     */
    public final Map<String, Object> lastAnswers = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Observable<T> get(boolean forceRefresh, String path, Func1<String, T> parse) {
        String url = AppSettings.instance.getApiUrl() + path;
        // A cache hit emits synchronously on the subscriber's thread and skips both the io and
        // main-thread schedulers.
        if (!forceRefresh && lastAnswers.containsKey(url)) {
            return Observable.just((T) lastAnswers.get(url));
        }
        // Nothing runs until something subscribes; a read or parse exception goes to onError, and
        // then nothing is cached.
        return Observable.fromCallable(() -> parse.call(read(url)))
                .doOnNext(answer -> lastAnswers.put(url, answer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in 8 KiB chunks until the stream reports its end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            // Runs on success and on failure, including when getInputStream throws for an HTTP
            // error status.
            connection.disconnect();
        }
    }
}
