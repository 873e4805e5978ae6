/*
 * Feeds hand-built Retrofit responses to toCoreResponse and checks the CoreResponse it returns. A
 * 204 with a null body becomes Success with null data. An error response becomes Error, keeping
 * the HTTP code and using the error body's text as its message. No Android runtime is used, so the
 * class runs on the plain JUnit runner.
 */
package com.dorralio.nxtenterprise.utils.webutils;

import com.dorralio.nxtenterprise.CoreResponse;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** How the newer services turn HTTP answers into CoreResponse (push registration answers 204). */
public class RetrofitUtilRulesTest {
    /**
     * OkHttp's Response.Builder refuses to build without a request, protocol, message and code, so
     * all four are set even though only the code matters here.
     */
    private static okhttp3.Response raw(int code) {
        return new okhttp3.Response.Builder().code(code).message("m").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://127.0.0.1/").build()).build();
    }

    @Test
    public void noContentIsASuccessWithoutData() {
        CoreResponse<Object> response = RetrofitUtilKt.toCoreResponse(Response.success(null, raw(204)));
        assertTrue(response instanceof CoreResponse.Success);
        assertNull(((CoreResponse.Success<Object>) response).getData());
    }

    @Test
    public void errorKeepsCodeAndBody() {
        CoreResponse<Object> response = RetrofitUtilKt.toCoreResponse(
                Response.error(ResponseBody.create("no tip 7", MediaType.get("text/plain")), raw(404)));
        assertEquals(404, ((CoreResponse.Error<Object>) response).getCode());
        assertEquals("no tip 7", ((CoreResponse.Error<Object>) response).getMessage());
    }
}
