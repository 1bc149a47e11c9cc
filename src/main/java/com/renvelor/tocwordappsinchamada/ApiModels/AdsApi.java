/*
 * Retrofit GET of data.json, resolved against the client's base URL, parsed into MainModel.
 */
package com.renvelor.tocwordappsinchamada.ApiModels;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdsApi {

    @GET("data.json")
    Call<MainModel> getAllData();

}
