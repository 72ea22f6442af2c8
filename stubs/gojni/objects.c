/*
 * Stand-in of the native node library: its object table and the getters and setters of the
 * binding's value classes. Every object lives here by refnum with a reference count; go.Seq's
 * incGoRef and its Cleaner add and drop those references.
 */
#include "gojni.h"
#include <stdarg.h>

pthread_mutex_t mu = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;

static obj **tab;
static int ntab, cap, *spare, nspare;

obj *onew(void) {
    return calloc(1, sizeof(obj));
}

/* Enters o in the table with one reference, for the proxy that it is handed to. */
int oreg(obj *o) {
    LOCK;
    int r;
    if (nspare) {
        r = spare[--nspare];
    } else {
        if (ntab + 1 >= cap) {
            cap = cap ? cap * 2 : 64;
            tab = realloc(tab, cap * sizeof(obj *));
            spare = realloc(spare, cap * sizeof(int));
        }
        r = ++ntab;
    }
    tab[r] = o;
    o->refs = 1;
    UNLOCK;
    return r;
}

obj *oget(int ref) {
    return ref > 0 && ref <= ntab ? tab[ref] : NULL;
}

void oinc(int ref) {
    LOCK;
    obj *o = oget(ref);
    if (o) o->refs++;
    UNLOCK;
}

static void sfree(JNIEnv *e, slot *s) {
    free(s->s);
    s->s = NULL;
    if (s->type == T_REF && s->l) odec(e, (int)s->l);
    s->l = 0;
}

void ofree(JNIEnv *e, obj *o) {
    if (!o) return;
    for (int i = 0; i < o->n; i++) sfree(e, &o->f[i]);
    if (o->node) node_free(e, o->node);
    free(o->f);
    free(o);
}

void odec(JNIEnv *e, int ref) {
    LOCK;
    obj *o = oget(ref);
    if (o && --o->refs == 0) {
        tab[ref] = NULL;
        spare[nspare++] = ref;
        ofree(e, o);
    }
    UNLOCK;
}

/* The property name of o; with a type, it is made (or emptied) to take a new value of that type. */
slot *ofind(JNIEnv *e, obj *o, const char *name, int type) {
    slot *s = NULL;
    for (int i = 0; i < o->n && !s; i++)
        if (!strcmp(o->f[i].name, name)) s = &o->f[i];
    if (!type) return s;
    if (!s) {
        o->f = realloc(o->f, (o->n + 1) * sizeof(slot));
        s = memset(&o->f[o->n++], 0, sizeof(slot));
        s->name = name;
    } else {
        sfree(e, s);
    }
    s->type = type;
    return s;
}

const char *ostr(obj *o, const char *name) {
    slot *s = ofind(NULL, o, name, 0);
    return s ? s->s : NULL;
}

void osets(obj *o, const char *name, const char *v) {
    ofind(NULL, o, name, T_STR)->s = v ? strdup(v) : NULL;
}

void osetn(obj *o, const char *name, int type, jlong l, double d) {
    slot *s = ofind(NULL, o, name, type);
    s->l = l;
    s->d = d;
}

jlong olong(obj *o, const char *name) {
    slot *s = ofind(NULL, o, name, 0);
    return s ? s->l : 0;
}

double odbl(obj *o, const char *name) {
    slot *s = ofind(NULL, o, name, 0);
    return s ? s->d : 0;
}

/* The native object behind a proxy, found by the proxy's refnum. */
obj *arg(JNIEnv *e, jobject o) {
    if (!o) return NULL;
    jclass c = (*e)->GetObjectClass(e, o);
    int r = (*e)->GetIntField(e, o, (*e)->GetFieldID(e, c, "refnum", "I"));
    (*e)->DeleteLocalRef(e, c);
    return oget(r);
}

/* Takes a reference to a proxy's object through its incRefnum(), for an object kept here. */
int keep(JNIEnv *e, jobject o) {
    jclass c = (*e)->GetObjectClass(e, o);
    int r = (*e)->CallIntMethod(e, o, (*e)->GetMethodID(e, c, "incRefnum", "()I"));
    (*e)->DeleteLocalRef(e, c);
    return (*e)->ExceptionCheck(e) ? 0 : r;
}

/* A new proxy of class cls over refnum ref, which hands one reference to it. */
jobject proxy(JNIEnv *e, const char *cls, int ref) {
    if (!ref) return NULL;
    jclass c = (*e)->FindClass(e, cls);
    jobject p = (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(I)V"), ref);
    (*e)->DeleteLocalRef(e, c);
    return p;
}

jobject wrap(JNIEnv *e, const char *cls, obj *o) {
    return proxy(e, cls, oreg(o));
}

void throwf(JNIEnv *e, const char *fmt, ...) {
    char m[512];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(m, sizeof m, fmt, ap);
    va_end(ap);
    (*e)->ThrowNew(e, (*e)->FindClass(e, "java/lang/Exception"), m);
}

jstring jstr(JNIEnv *e, const char *s) {
    return s ? (*e)->NewStringUTF(e, s) : NULL;
}

char *cstr(JNIEnv *e, jstring s) {
    if (!s) return NULL;
    const char *u = (*e)->GetStringUTFChars(e, s, NULL);
    char *c = strdup(u);
    (*e)->ReleaseStringUTFChars(e, s, u);
    return c;
}

jbyteArray jbytes(JNIEnv *e, const char *s, size_t n) {
    jbyteArray a = (*e)->NewByteArray(e, (jsize)n);
    (*e)->SetByteArrayRegion(e, a, 0, (jsize)n, (const jbyte *)s);
    return a;
}

int empty(const char *s) {
    return !s || !*s;
}

const char *nz(const char *s) {
    return s ? s : "";
}

void sbadd(sb *b, const char *s) {
    size_t k = strlen(s);
    if (b->n + k + 1 > b->cap) {
        b->cap = (b->n + k + 1) * 2;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, s, k + 1);
    b->n += k;
}

void sbf(sb *b, const char *fmt, ...) {
    char *t;
    va_list ap;
    va_start(ap, fmt);
    if (vasprintf(&t, fmt, ap) >= 0) {
        sbadd(b, t);
        free(t);
    }
    va_end(ap);
}

/* s as a JSON string. */
void sbq(sb *b, const char *s) {
    sbadd(b, "\"");
    for (s = nz(s); *s; s++) {
        if (*s == '"' || *s == '\\') sbf(b, "\\%c", *s);
        else if ((unsigned char)*s < 0x20) sbf(b, "\\u%04x", *s);
        else sbadd(b, (char[]){*s, 0});
    }
    sbadd(b, "\"");
}

/* The shortest text that reads back as d. */
void sbnum(sb *b, double d) {
    char t[40];
    for (int p = 15; p <= 17; p++) {
        snprintf(t, sizeof t, "%.*g", p, d);
        if (strtod(t, NULL) == d) break;
    }
    sbadd(b, t);
}

/* o as a compact JSON object, its properties in the order they were first set. */
void ojson(sb *b, obj *o) {
    sbadd(b, "{");
    for (int i = 0; i < o->n; i++) {
        slot *s = &o->f[i];
        sbf(b, "%s\"%s\":", i ? "," : "", s->name);
        if (s->type == T_STR) sbq(b, s->s);
        else if (s->type == T_LONG) sbf(b, "%lld", (long long)s->l);
        else if (s->type == T_DBL) sbnum(b, s->d);
        else if (s->type == T_BOOL) sbadd(b, s->l ? "true" : "false");
        else if (s->type == T_REF && oget((int)s->l)) ojson(b, oget((int)s->l));
        else sbadd(b, "null");
    }
    sbadd(b, "}");
}

jbyteArray sbbytes(JNIEnv *e, sb *b) {
    jbyteArray a = jbytes(e, nz(b->p), b->n);
    free(b->p);
    return a;
}

JNIEXPORT void JNICALL Java_go_Seq_incRef(JNIEnv *e, jclass c, jint ref) {
    oinc(ref);
}

JNIEXPORT void JNICALL Java_go_Seq_decRef(JNIEnv *e, jclass c, jint ref) {
    odec(e, ref);
}

static jint newref(void) {
    return oreg(onew());
}

static jstring getstr(JNIEnv *e, jobject o, const char *name) {
    LOCK;
    jstring v = jstr(e, ostr(arg(e, o), name));
    UNLOCK;
    return v;
}

static void setstr(JNIEnv *e, jobject o, const char *name, jstring v) {
    char *c = cstr(e, v);
    LOCK;
    ofind(e, arg(e, o), name, T_STR)->s = c;
    UNLOCK;
}

#define NEW(C) \
    JNIEXPORT jint JNICALL Java_solralia_##C##__1_1New(JNIEnv *e, jclass c) { return newref(); }
#define STR(C, F) \
    JNIEXPORT jstring JNICALL Java_solralia_##C##_get##F(JNIEnv *e, jobject o) { return getstr(e, o, #F); } \
    JNIEXPORT void JNICALL Java_solralia_##C##_set##F(JNIEnv *e, jobject o, jstring v) { setstr(e, o, #F, v); }
#define NUM(C, F, JT, T, M) \
    JNIEXPORT JT JNICALL Java_solralia_##C##_get##F(JNIEnv *e, jobject o) { \
        LOCK; slot *s = ofind(e, arg(e, o), #F, 0); JT v = s ? (JT)s->M : 0; UNLOCK; return v; } \
    JNIEXPORT void JNICALL Java_solralia_##C##_set##F(JNIEnv *e, jobject o, JT v) { \
        LOCK; ofind(e, arg(e, o), #F, T)->M = v; UNLOCK; }
#define LONG(C, F) NUM(C, F, jlong, T_LONG, l)
#define BOOL(C, F) NUM(C, F, jboolean, T_BOOL, l)
#define DBL(C, F) NUM(C, F, jdouble, T_DBL, d)
#define FLT(C, F) NUM(C, F, jfloat, T_DBL, d)

NEW(BuildInfo) STR(BuildInfo, Commit) STR(BuildInfo, Branch) STR(BuildInfo, BuildNumber)
NEW(ConnectRequest) STR(ConnectRequest, Providers) STR(ConnectRequest, IdentityAddress)
    STR(ConnectRequest, ServiceType) STR(ConnectRequest, CountryCode) STR(ConnectRequest, IPType)
    STR(ConnectRequest, SortBy) STR(ConnectRequest, DNSOption) BOOL(ConnectRequest, IncludeMonitoringFailed)
NEW(ConnectResponse) STR(ConnectResponse, ErrorCode) STR(ConnectResponse, ErrorMessage)
NEW(ConsumerPaymentConfig) STR(ConsumerPaymentConfig, PriceGiBMax) STR(ConsumerPaymentConfig, PriceHourMax)
NEW(CreatePaymentGatewayOrderReq) STR(CreatePaymentGatewayOrderReq, IdentityAddress)
    STR(CreatePaymentGatewayOrderReq, Gateway) STR(CreatePaymentGatewayOrderReq, MystAmount)
    STR(CreatePaymentGatewayOrderReq, AmountUSD) STR(CreatePaymentGatewayOrderReq, PayCurrency)
    STR(CreatePaymentGatewayOrderReq, Country) STR(CreatePaymentGatewayOrderReq, State)
NEW(Estimates) LONG(Estimates, VideoMinutes) LONG(Estimates, MusicMinutes) LONG(Estimates, BrowsingMinutes)
    LONG(Estimates, TrafficMB) DBL(Estimates, PricePerGB) DBL(Estimates, PricePerMin)
NEW(GatewayClientCallbackReq) STR(GatewayClientCallbackReq, IdentityAddress) STR(GatewayClientCallbackReq, Gateway)
    STR(GatewayClientCallbackReq, GooglePurchaseToken) STR(GatewayClientCallbackReq, GoogleProductID)
NEW(GatewaysResponse) STR(GatewaysResponse, Name)
NEW(GetBalanceRequest) STR(GetBalanceRequest, IdentityAddress)
NEW(GetBalanceResponse) DBL(GetBalanceResponse, Balance)
NEW(GetGatewaysRequest) STR(GetGatewaysRequest, OptionsCurrency)
NEW(GetIdentityRegistrationFeesResponse) DBL(GetIdentityRegistrationFeesResponse, Fee)
NEW(GetIdentityRequest) STR(GetIdentityRequest, Address) STR(GetIdentityRequest, Passphrase)
NEW(GetIdentityResponse) STR(GetIdentityResponse, IdentityAddress) STR(GetIdentityResponse, ChannelAddress)
    STR(GetIdentityResponse, RegistrationStatus)
NEW(GetLocationResponse) STR(GetLocationResponse, IP) STR(GetLocationResponse, Country)
NEW(GetPaymentOrderRequest) STR(GetPaymentOrderRequest, IdentityAddress) STR(GetPaymentOrderRequest, ID)
NEW(GetProposalRequest) STR(GetProposalRequest, ProviderID) STR(GetProposalRequest, ServiceType)
NEW(GetProposalsRequest) STR(GetProposalsRequest, ServiceType) STR(GetProposalsRequest, LocationCountry)
    STR(GetProposalsRequest, IPType) BOOL(GetProposalsRequest, Refresh) DBL(GetProposalsRequest, PriceHourMax)
    DBL(GetProposalsRequest, PriceGiBMax) FLT(GetProposalsRequest, QualityMin) LONG(GetProposalsRequest, PresetID)
    STR(GetProposalsRequest, NATCompatibility)
NEW(GetStatusResponse) STR(GetStatusResponse, State)
NEW(HealthCheckData) STR(HealthCheckData, Uptime) STR(HealthCheckData, Version)
NEW(ListOrdersRequest) STR(ListOrdersRequest, IdentityAddress)
NEW(MigrationStatusResponse) STR(MigrationStatusResponse, Status)
NEW(MobileNodeOptions) STR(MobileNodeOptions, Network) BOOL(MobileNodeOptions, KeepConnectedOnFail)
    STR(MobileNodeOptions, DiscoveryAddress) STR(MobileNodeOptions, FeedbackURL)
    STR(MobileNodeOptions, QualityOracleURL) STR(MobileNodeOptions, IPDetectorURL)
    STR(MobileNodeOptions, LocationDetectorURL) STR(MobileNodeOptions, TransactorEndpointAddress)
    STR(MobileNodeOptions, AffiliatorEndpointAddress) STR(MobileNodeOptions, HermesEndpointAddress)
    LONG(MobileNodeOptions, Chain1ID) LONG(MobileNodeOptions, Chain2ID) LONG(MobileNodeOptions, ActiveChainID)
    STR(MobileNodeOptions, PilvytisAddress) STR(MobileNodeOptions, MystSCAddress)
    STR(MobileNodeOptions, RegistrySCAddress) STR(MobileNodeOptions, HermesSCAddress)
    STR(MobileNodeOptions, ChannelImplementationSCAddress) LONG(MobileNodeOptions, CacheTTLSeconds)
    STR(MobileNodeOptions, ObserverAddress) BOOL(MobileNodeOptions, IsProvider) BOOL(MobileNodeOptions, TequilapiSecured)
NEW(OrderUpdatedCallbackPayload) STR(OrderUpdatedCallbackPayload, OrderID) STR(OrderUpdatedCallbackPayload, Status)
    STR(OrderUpdatedCallbackPayload, PayAmount) STR(OrderUpdatedCallbackPayload, PayCurrency)
NEW(PaymentOrderOptions) DBL(PaymentOrderOptions, Minimum)
NEW(PaymentOrderResponse) STR(PaymentOrderResponse, ID) STR(PaymentOrderResponse, Status)
    STR(PaymentOrderResponse, IdentityAddress) STR(PaymentOrderResponse, ChannelAddress)
    STR(PaymentOrderResponse, Gateway) STR(PaymentOrderResponse, ReceiveMYST) STR(PaymentOrderResponse, PayAmount)
    STR(PaymentOrderResponse, PayCurrency) STR(PaymentOrderResponse, Country) STR(PaymentOrderResponse, Currency)
    STR(PaymentOrderResponse, ItemsSubTotal) STR(PaymentOrderResponse, TaxRate)
    STR(PaymentOrderResponse, TaxSubTotal) STR(PaymentOrderResponse, OrderTotal)
NEW(ProposalFilterPreset) LONG(ProposalFilterPreset, ID) STR(ProposalFilterPreset, Name)
NEW(RegisterIdentityRequest) STR(RegisterIdentityRequest, IdentityAddress) STR(RegisterIdentityRequest, Token)
NEW(ResidentCountryUpdateRequest) STR(ResidentCountryUpdateRequest, IdentityAddress)
    STR(ResidentCountryUpdateRequest, Country)
NEW(SendFeedbackRequest) STR(SendFeedbackRequest, Email) STR(SendFeedbackRequest, Description)
NEW(ServicesState) STR(ServicesState, Service) STR(ServicesState, State)
NEW(SessionDTO) STR(SessionDTO, ID) STR(SessionDTO, Direction) STR(SessionDTO, ConsumerID) STR(SessionDTO, HermesID)
    STR(SessionDTO, ProviderID) STR(SessionDTO, ServiceType) STR(SessionDTO, ConsumerCountry)
    STR(SessionDTO, ProviderCountry) STR(SessionDTO, CreatedAt) STR(SessionDTO, Status) STR(SessionDTO, IPType)
NEW(SessionFilter) STR(SessionFilter, StartedFrom) STR(SessionFilter, StartedTo)

JNIEXPORT jbyteArray JNICALL Java_solralia_CreatePaymentGatewayOrderReq_getGatewayCallerData(JNIEnv *e, jobject o) {
    LOCK;
    slot *s = ofind(e, arg(e, o), "GatewayCallerData", 0);
    jbyteArray v = s && s->s ? jbytes(e, s->s, s->l) : NULL;
    UNLOCK;
    return v;
}

JNIEXPORT void JNICALL Java_solralia_CreatePaymentGatewayOrderReq_setGatewayCallerData(JNIEnv *e, jobject o, jbyteArray v) {
    jsize n = v ? (*e)->GetArrayLength(e, v) : 0;
    char *c = v ? malloc(n + 1) : NULL;
    if (v) (*e)->GetByteArrayRegion(e, v, 0, n, (jbyte *)c);
    LOCK;
    slot *s = ofind(e, arg(e, o), "GatewayCallerData", T_BYTES);
    s->s = c;
    s->l = n;
    UNLOCK;
}

/* HealthCheckData keeps its BuildInfo by reference: the getter's proxy shares that object. */
JNIEXPORT jobject JNICALL Java_solralia_HealthCheckData_getBuildInfo(JNIEnv *e, jobject o) {
    LOCK;
    slot *s = ofind(e, arg(e, o), "BuildInfo", 0);
    int r = s ? (int)s->l : 0;
    oinc(r);
    UNLOCK;
    return proxy(e, "solralia/BuildInfo", r);
}

JNIEXPORT void JNICALL Java_solralia_HealthCheckData_setBuildInfo(JNIEnv *e, jobject o, jobject v) {
    int r = v ? keep(e, v) : 0;
    LOCK;
    ofind(e, arg(e, o), "BuildInfo", T_REF)->l = r;
    UNLOCK;
}
