package com.gardanex.ingenium.yourcoaching.Activity.Backend;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.gardanex.ingenium.yourcoaching.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService for the server at R.string.base_url. Every request names the signed-in
 * student in a client_user_id header, and every answer comes back on the main thread.
 */
public class RetroClient {

    public ApiService getApiService(Context context) {
        String client_user_id = context.getSharedPreferences("Mydata", Context.MODE_PRIVATE).getString("client_user_id", "client_user_id");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("client_user_id", client_user_id).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(ApiService.class);
    }
}
