/*
 * Checks the equality, hashing and text form of the request and response value classes. Equality
 * goes field by field: strings by value, byte arrays and nested objects by content, doubles by
 * exact value, and never across classes or with null. toString prints every field, including the
 * last, followed by a comma.
 */
package solralia;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ValueClassesTest {
    @Test
    void equalsAndHashCodeFollowStrings() {
        GetIdentityRequest a = new GetIdentityRequest(), b = new GetIdentityRequest();
        assertEquals(a, b);
        // The fixed 961 pins the hash of an object with no fields set, so any change to the
        // hashing shows up.
        assertEquals(961, a.hashCode());
        a.setAddress("0x1");
        assertNotEquals(a, b);
        // Inequality is checked both ways, so a one-sided null check would fail.
        assertNotEquals(b, a);
        b.setAddress("0x1");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.setPassphrase("p");
        assertNotEquals(a, b);
        // A different class with no fields set is not equal, even though all its fields match.
        assertNotEquals(a, new GetIdentityResponse());
        assertNotEquals(a, null);
    }

    @Test
    void bytesCompareByContent() {
        CreatePaymentGatewayOrderReq a = new CreatePaymentGatewayOrderReq(), b = new CreatePaymentGatewayOrderReq();
        a.setGatewayCallerData(new byte[] {1, 2, 0});
        b.setGatewayCallerData(new byte[] {1, 2, 0});
        assertArrayEquals(new byte[] {1, 2, 0}, a.getGatewayCallerData());
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Byte arrays print their contents, not an array reference.
        assertTrue(a.toString().endsWith("GatewayCallerData:[1, 2, 0],}"));
        b.setGatewayCallerData(new byte[] {1, 3, 0});
        assertNotEquals(a, b);
        a.setGatewayCallerData(new byte[0]);
        b.setGatewayCallerData(null);
        assertArrayEquals(new byte[0], a.getGatewayCallerData());
        // An empty array and null differ.
        assertNotEquals(a, b);
    }

    @Test
    void nestedBuildInfoComparesByContent() {
        HealthCheckData a = new HealthCheckData(), b = new HealthCheckData();
        a.setBuildInfo(new BuildInfo());
        // A null nested object and an empty one differ, and nested objects become equal once their
        // fields match.
        assertNotEquals(a, b);
        BuildInfo info = new BuildInfo();
        info.setCommit("c1");
        b.setBuildInfo(info);
        assertNotEquals(a, b);
        a.getBuildInfo().setCommit("c1");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("HealthCheckData{Uptime:null,Version:null,BuildInfo:BuildInfo{Commit:c1,Branch:null,BuildNumber:null,},}",
                a.toString());
    }

    @Test
    void doublesCompareByExactValue() {
        Estimates a = new Estimates(), b = new Estimates();
        // 0.1 + 0.2 is not exactly 0.3 as a double, so the values differ without a tolerance.
        a.setPricePerGB(0.1 + 0.2);
        b.setPricePerGB(0.3);
        assertNotEquals(a, b);
        PaymentOrderOptions nan = new PaymentOrderOptions();
        nan.setMinimum(Double.NaN);
        // An object whose Minimum is NaN is not equal to itself, following the primitive rule that
        // NaN never equals NaN.
        assertNotEquals(nan, nan);
        assertEquals(new PaymentOrderOptions(), new PaymentOrderOptions());
    }

    @Test
    void toStringEndsEveryFieldWithAComma() {
        GetStatusResponse s = new GetStatusResponse();
        assertEquals("GetStatusResponse{State:null,}", s.toString());
        s.setState("Connected");
        assertEquals("GetStatusResponse{State:Connected,}", s.toString());
        // Unset booleans print false, and numbers print in their Java form, as in 0.0.
        assertTrue(new MobileNodeOptions().toString().endsWith("IsProvider:false,TequilapiSecured:false,}"));
        assertEquals("Estimates{VideoMinutes:0,MusicMinutes:0,BrowsingMinutes:0,TrafficMB:0,PricePerGB:0.0,PricePerMin:0.0,}",
                new Estimates().toString());
    }
}
