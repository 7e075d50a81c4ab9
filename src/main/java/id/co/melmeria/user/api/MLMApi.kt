/*
 * Declares Retrofit calls to a script-based service: getToken posts a random challenge to
 * index.php, and getMentor and getAgency post to service.php with an Authorization header.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.MentorData
import id.co.melmeria.user.api.params.RandomChallengeData
import id.co.melmeria.user.api.response.AgencyResponse
import id.co.melmeria.user.api.response.MentorListResponse
import id.co.melmeria.user.api.response.RandomChallengeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MLMApi {
    @POST("index.php")
    fun getToken(@Body randomChallengeData: RandomChallengeData):Call<RandomChallengeResponse>
    /**
     * Both service.php calls send the same MentorData body type and differ only in response type,
     * so the body decides which data comes back.
     */
    @POST("service.php")
    fun getMentor(@Header("Authorization") token: String, @Body cmd: MentorData):Call<MentorListResponse>

    @POST("service.php")
    fun getAgency(@Header("Authorization") token: String, @Body cmd: MentorData):Call<AgencyResponse>


}
