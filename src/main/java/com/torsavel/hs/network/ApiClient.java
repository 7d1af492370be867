/*
 * Builds, when the class is first used, one Retrofit instance and keeps the single ApiService made
 * from it, which both getters return. The base address is read from the system property only at
 * that moment. Every request passes through CommonParamsInterceptor. It collects the form fields
 * that have values, then adds each common parameter from RequestHelper to the query unless the
 * form or the query already carries it with a value.
 */
package com.torsavel.hs.network;

import com.torsavel.hs.utils.ApiUrls;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the newer layer. Its base address is the system property
 * ApiUrls.BASE_URL_PROPERTY, else ApiUrls.baseUrl.
 */
public class ApiClient {

    /**
     * Declared before service so it is built first. Static fields initialise in text order, and
     * swapped, retrofit would still be null when retrofit.create runs.
     */
    public static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getUrl())
            .client(new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    private static final ApiService service = retrofit.create(ApiService.class);

    public static ApiService getApiService() {
        return service;
    }

    public static ApiService apiService() {
        return service;
    }

    /** The base address, ending with "/". */
    public static String getBaseUrl() {
        return retrofit.baseUrl().toString();
    }

    public static class BaseUrlProvider {
        public static HttpUrl getUrl() {
            String url = System.getProperty(ApiUrls.BASE_URL_PROPERTY, ApiUrls.baseUrl);
            // Retrofit rejects a base address whose path does not end in "/", so one is appended:
            // a value ending in /api becomes /api/, and user/me.json then resolves under it. A
            // malformed value makes HttpUrl.get throw, which fails the class initialisation.
            return HttpUrl.get(url.endsWith("/") ? url : url + "/");
        }
    }

    /**
     * Puts the common parameters into the query string, as the old ApiRequest does for POST. A
     * parameter the call already carries with a value (in the query or the form body) is kept.
     */
    static class CommonParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Set<String> given = new HashSet<>();
            // Only a FormBody is read, and a field with an empty value does not count, so the
            // common parameter is then also put in the query.
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    if (!body.value(i).isEmpty()) {
                        given.add(body.name(i));
                    }
                }
            }
            HttpUrl url = request.url();
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, String> param : RequestHelper.buildCommonParams().entrySet()) {
                String value = url.queryParameter(param.getKey());
                if (!given.contains(param.getKey()) && (value == null || value.isEmpty())
                        && param.getValue() != null) {
                    // setQueryParameter replaces an empty value: a query holding app_uid= gets the
                    // current uid. A form field access_token=abc keeps access_token out of the
                    // query.
                    builder.setQueryParameter(param.getKey(), param.getValue());
                }
            }
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        }
    }
}
