package com.callano.sport.net;

import android.text.TextUtils;

import com.callano.sport.MApp;
import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API's Retrofit: the base URL is the string resource api_base_url, replies go through
 * Gson, calls return RxJava 2 Observables, and every call carries the session's token in the
 * header "token" while one is stored.
 */
public class ESRetrofitUtil {

    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        // The client is built once per process. Later calls reuse the same base URL and client, so
        // a change to the resource takes effect only after a restart.
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on each request rather than when the client is built,
                        // so a login or logout after this point is picked up.
                        String token = UserDataCacheManager.getInstance().getToken();
                        Request request = chain.request();
                        // A null or empty token sends the request without the header.
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(MApp.getInstance().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * A reply whose code is not 200: code and message are the server's code and msg.
     */
    public static class APIException extends RuntimeException {

        public String code;

        public String message;

        public APIException(String code, String message) {
            // Passing message to super makes getMessage() return the same text as the message
            // field.
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
