// Stand-in for the NoHttp library: runs a request through OkHttp 3. The Java system property
// "shop.server" (e.g. http://127.0.0.1:8765), when set, sends every request there, path and query kept.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.Request;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpNetworkExecutor {
    private OkHttpClient client;

    /** Answers the response body of a 2xx answer, and throws for anything else. */
    public String execute(Request<?> request) throws IOException {
        if (client == null) {
            NoHttp.Config config = NoHttp.getConfig();
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        HttpUrl url = HttpUrl.get(request.url());
        String server = System.getProperty("shop.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl target = HttpUrl.get(server);
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (url.isHttps() && request.getSSLSocketFactory() != null) {
            builder.sslSocketFactory(request.getSSLSocketFactory());
            builder.hostnameVerifier(request.getHostnameVerifier());
        }
        okhttp3.Request.Builder http = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : request.headers().entrySet()) {
            http.header(header.getKey(), header.getValue());
        }
        if (request.getRequestMethod() == RequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : request.params().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            http.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> param : request.params().entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            http.url(query.build());
        }
        try (okhttp3.Response response = builder.build().newCall(http.build()).execute()) {
            // A status outside 2xx throws here, so the queue reports it through onFailed; the
            // library hands back any answered status as a response carrying its code.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }
}
