/*
 * Checks two rules that every request relies on, using the app's own request objects. The first
 * test rebuilds the expected authentication token with h and compares it with what
 * GetAuthenticationObject builds, for explicit credentials and for the stored user. The second
 * sends requests through NetworkManagerDefaultImpl to the stub server: status "0" returns a
 * response, another status throws CustomException, and "10000" from a paid purchase is returned as
 * a success.
 */
package com.sellavia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellavia.TestSupport;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.BuyNowRequestModel;
import com.sellavia.backendservices.model.request.LoginRequestModel;
import com.sellavia.backendservices.model.request.VerificationCode.VerificationCodeRequestInfo;
import com.sellavia.backendservices.model.request.VerificationCode.VerificationCodeRequestModel;
import com.sellavia.backendservices.model.response.BuyNowResponseModel;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.network.requests.account.LoginRequestInfo;
import com.sellavia.network.requests.books.BuyNowRequestInfo;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StoreServer;

/** The rules every request relies on: how the authentication is made, and which status codes succeed. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /**
     * Hashes the UTF-8 bytes with SHA-512 into 64 bytes and encodes them as standard Base64: 64
     * bytes make 22 groups of three, which gives 88 characters including padding.
     */
    static String h(String s) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-512").digest(s.getBytes("UTF-8")));
    }

    @Test
    public void tokenHashesNamePasswordAndTodaysDate() throws Exception {
        TestSupport.freshStart();
        // ISO date, such as 2024-01-31 in yyyy-MM-dd form; it is both the timestamp field and the
        // tail of the hashed input.
        String today = LocalDate.now().toString();
        Authentication a = GetAuthenticationObject.getAuthenticationObject("reader@example.com", "s3cret", "email");
        assertEquals(today, a.getTimeStamp());
        // The token is h(h(name + h(password)) + date): the password is hashed, appended to the
        // name and hashed again, then the date is appended and everything is hashed once more. So
        // the token changes every day.
        assertEquals(h(h("reader@example.com" + h("s3cret")) + today), a.getToken());

        // The stored user gives the same token; a Facebook token is sent as it is.
        TestSupport.signIn("reader@example.com", "s3cret", "en");
        // The no-argument overload reads the signed-in user and must give the same token as
        // explicit credentials.
        assertEquals(a.getToken(), GetAuthenticationObject.getAuthenticationObject().getToken());
        assertEquals("fb-token", GetAuthenticationObject.getAuthenticationObject("id", "fb-token", "facebook").getToken());
    }

    @Test
    public void codes0And10000SucceedOthersThrow() throws Throwable {
        TestSupport.freshStart();
        TestSupport.signIn("reader@example.com", "s3cret", "en");
        NetworkManagerDefaultImpl network = new NetworkManagerDefaultImpl();
        // A status code of "0" comes back as a normal response.
        assertEquals("0", network.execute(new LoginRequestInfo(
                LoginRequestModel.getLoginRequestModel("reader@example.com", "s3cret", "email"))).getStatus().getCode());
        try {
            network.execute(new LoginRequestInfo(LoginRequestModel.getLoginRequestModel("reader@example.com", "wrong", "email")));
            fail();
        } catch (CustomException e) {
            // A failure status reaches the caller as a CustomException that carries the server's
            // status, here "-1".
            assertEquals("-1", e.getStatus().getCode());
        }

        // Status 10000 (bought with an external promo code) is a success that carries a message.
        StoreServer.setPaid(true);
        network.execute(new VerificationCodeRequestInfo(VerificationCodeRequestModel.getVerficationCode("01012345678", true)));
        BuyNowResponseModel bought = network.execute(new BuyNowRequestInfo(BuyNowRequestModel.getBuyNowRequestModelRequestModel(
                "01012345678", StoreServer.verificationCode("01012345678"), "1001", 0, 0, "PARTNER15")));
        assertEquals("10000", bought.getStatus().getCode());
        // A status of 10000 returns the response, and its promo message must not be empty.
        assertTrue(!bought.getExternalPromoCode().getMessage().isEmpty());
    }
}
