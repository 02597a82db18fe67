// Stand-in for the venus request runner: a Retrofit call's outcome on the main looper.
package com.venus.library.baselibrary.http

import android.app.Activity
import android.app.Fragment
import android.os.Handler
import android.os.Looper
import com.venus.library.http.entity.VenusApiException
import com.venus.library.http.entity.VenusHttpError
import com.venus.library.util.json.MoshiFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LxHttpUtil {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val errorJson = MoshiFactory.build().adapter(Map::class.java)

    fun <T> exec(
        call: Call<T>,
        owner: Any,
        onSuccess: (T?) -> Unit,
        onError: (VenusHttpError) -> Unit,
        onComplete: (VenusApiException) -> Unit
    ) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    deliver(owner) { onSuccess(response.body()) }
                } else {
                    val body = runCatching { errorJson.fromJson(response.errorBody()!!.string()) }.getOrNull()
                    val code = (body?.get("code") as? Number)?.toInt() ?: response.code()
                    val error = VenusApiException(code, body?.get("msg") as? String ?: response.message())
                    deliver(owner) { onComplete(error) }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                deliver(owner) { onError(VenusHttpError(t.message)) }
            }
        })
    }

    private fun deliver(owner: Any, result: () -> Unit) {
        mainHandler.post {
            val gone = when (owner) {
                is Activity -> owner.isDestroyed
                is Fragment -> !owner.isAdded
                else -> false
            }
            if (!gone) result()
        }
    }
}
