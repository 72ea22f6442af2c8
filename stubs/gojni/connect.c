/*
 * Stand-in of the native node library: provider mode, proposals and consumer connections.
 * Discovery is this process: what one node offers, every node in it sees. A connection moves no
 * traffic; it drives the app's WireGuard tunnel through its setup calls and charges by the hour.
 */
#include "gojni.h"
#include <ctype.h>
#include <unistd.h>
#include <sys/socket.h>
#include <netinet/in.h>

static const double PRICE_HOUR[NTYPES] = {0.01, 0.02}, PRICE_GIB[NTYPES] = {0.1, 0.2};
static long sessions;

typedef struct {
    node *n;
    int t;
} prop;

/* The proposals offered in this process, into out (freed by the caller); returns their count. */
static int offered(prop **out) {
    int k = 0;
    *out = NULL;
    for (node *n = nodes; n; n = n->next)
        for (int t = 0; t < NTYPES; t++)
            if (n->running && n->services & (1 << t)) {
                *out = realloc(*out, (k + 1) * sizeof(prop));
                (*out)[k++] = (prop){n, t};
            }
    return k;
}

static void prop_json(sb *b, prop p) {
    sbadd(b, "{\"ProviderID\":");
    sbq(b, p.n->prov->addr);
    sbf(b, ",\"ServiceType\":\"%s\",\"LocationCountry\":", TYPES[p.t]);
    sbq(b, p.n->country);
    sbadd(b, ",\"IPType\":\"residential\",\"Quality\":1,\"PriceHour\":");
    sbnum(b, PRICE_HOUR[p.t]);
    sbadd(b, ",\"PriceGiB\":");
    sbnum(b, PRICE_GIB[p.t]);
    sbadd(b, "}");
}

/* Whether p is in country and of IP type ip, each when not empty. */
static int matches(prop p, const char *country, const char *ip) {
    return (empty(country) || !strcmp(country, nz(p.n->country))) && (empty(ip) || !strcmp(ip, "residential"));
}

/* Whether p passes every filter set in a GetProposalsRequest; LocationCountry only with country. */
static int passes(prop p, obj *req, int country) {
    const char *type = ostr(req, "ServiceType");
    double hour = odbl(req, "PriceHourMax"), gib = odbl(req, "PriceGiBMax");
    jlong preset = olong(req, "PresetID");
    return (empty(type) || !strcmp(type, TYPES[p.t])) &&
           matches(p, country ? ostr(req, "LocationCountry") : NULL, ostr(req, "IPType")) &&
           (hour <= 0 || PRICE_HOUR[p.t] <= hour) && (gib <= 0 || PRICE_GIB[p.t] <= gib) &&
           1.0 >= odbl(req, "QualityMin") && (preset <= 0 || preset - 1 == p.t);
}

/* The offered proposals that pass req (all with no req). */
static jbyteArray proposals(JNIEnv *e, obj *req) {
    prop *ps;
    sb b = {0};
    sbadd(&b, "[");
    for (int i = 0, n = offered(&ps), k = 0; i < n; i++)
        if (!req || passes(ps[i], req, 1)) {
            if (k++) sbadd(&b, ",");
            prop_json(&b, ps[i]);
        }
    sbadd(&b, "]");
    free(ps);
    return sbbytes(e, &b);
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_getProposals(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    jbyteArray r = proposals(e, arg(e, req));
    UNLOCK;
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_getProposalsByPreset(JNIEnv *e, jobject o, jlong id) {
    if (id < 1 || id > NTYPES) {
        throwf(e, "unknown preset %lld", (long long)id);
        return NULL;
    }
    obj *preset = onew();
    osetn(preset, "PresetID", T_LONG, id, 0);
    LOCK;
    jbyteArray r = proposals(e, preset);
    UNLOCK;
    ofree(e, preset);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_listProposalFilterPresets(JNIEnv *e, jobject o) {
    sb b = {0};
    sbadd(&b, "[");
    for (int t = 0; t < NTYPES; t++) sbf(&b, "%s{\"ID\":%d,\"Name\":\"%s\"}", t ? "," : "", t + 1, TYPES[t]);
    sbadd(&b, "]");
    return sbbytes(e, &b);
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_getCountries(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    obj *r = arg(e, req);
    prop *ps;
    int n = offered(&ps), *count = calloc(n + 1, sizeof(int));
    sb b = {0};
    sbadd(&b, "{");
    for (int i = 0; i < n; i++) {
        if (!passes(ps[i], r, 0)) continue;
        int first = 0; /* counted under the first passing proposal of its country */
        while (!passes(ps[first], r, 0) || strcmp(nz(ps[first].n->country), nz(ps[i].n->country))) first++;
        count[first]++;
    }
    for (int i = 0, k = 0; i < n; i++)
        if (count[i]) {
            if (k++) sbadd(&b, ",");
            sbq(&b, ps[i].n->country);
            sbf(&b, ":%d", count[i]);
        }
    sbadd(&b, "}");
    free(ps);
    free(count);
    UNLOCK;
    return sbbytes(e, &b);
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_calculateEstimates(JNIEnv *e, jobject o, jdouble tier) {
    obj *r = onew();
    double gb = 0.1 * (1 + tier), traffic = 1024 / gb;
    osetn(r, "VideoMinutes", T_LONG, (jlong)(traffic / 25), 0);
    osetn(r, "MusicMinutes", T_LONG, (jlong)traffic, 0);
    osetn(r, "BrowsingMinutes", T_LONG, (jlong)(traffic / 5), 0);
    osetn(r, "TrafficMB", T_LONG, (jlong)traffic, 0);
    osetn(r, "PricePerGB", T_DBL, 0, gb);
    osetn(r, "PricePerMin", T_DBL, 0, 0.0002 * (1 + tier));
    return wrap(e, "solralia/Estimates", r);
}

static void service_status(JNIEnv *e, node *n, int changed, const char *state) {
    for (int t = 0; t < NTYPES; t++)
        if (changed & (1 << t))
            fire(e, n, CB_SERVICE, "onChange", "(Ljava/lang/String;Ljava/lang/String;)V", jstr(e, TYPES[t]),
                 jstr(e, state));
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_startProvider(JNIEnv *e, jobject o) {
    LOCK;
    node *n = self(e, o);
    n->prov = n->ids ? n->ids : new_ident(n, "");
    int started = ~n->services & ((1 << NTYPES) - 1);
    n->services |= started;
    UNLOCK;
    service_status(e, n, started, "Running");
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_stopProvider(JNIEnv *e, jobject o) {
    LOCK;
    node *n = self(e, o);
    int stopped = n->services;
    n->services = 0;
    UNLOCK;
    service_status(e, n, stopped, "NotRunning");
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_getAllServicesState(JNIEnv *e, jobject o) {
    LOCK;
    int running = self(e, o)->services;
    UNLOCK;
    sb b = {0};
    sbadd(&b, "[");
    for (int t = 0; t < NTYPES; t++)
        sbf(&b, "%s{\"Service\":\"%s\",\"State\":\"%s\"}", t ? "," : "", TYPES[t],
            running & (1 << t) ? "Running" : "NotRunning");
    sbadd(&b, "]");
    return sbbytes(e, &b);
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_overrideWireguardConnection(JNIEnv *e, jobject o, jobject tunnel) {
    jobject g = tunnel ? (*e)->NewGlobalRef(e, tunnel) : NULL;
    LOCK;
    node *n = self(e, o);
    if (n->tunnel) (*e)->DeleteGlobalRef(e, n->tunnel);
    n->tunnel = g;
    UNLOCK;
}

void conn_free(conn *c) {
    if (!c) return;
    if (c->fd >= 0) close(c->fd);
    free(c->country);
    free(c);
}

static void status(JNIEnv *e, node *n, const char *s) {
    fire(e, n, CB_CONN, "onChange", "(Ljava/lang/String;)V", jstr(e, s));
}

/* Calls a tunnel method, unless an earlier one failed; a failure's text goes to err. */
static jlong tcall(JNIEnv *e, jobject t, char **err, const char *m, const char *sig, ...) {
    if (*err) return 0;
    jclass k = (*e)->GetObjectClass(e, t);
    jmethodID id = (*e)->GetMethodID(e, k, m, sig);
    va_list ap;
    va_start(ap, sig);
    jlong r = 0;
    if (sig[strlen(sig) - 1] == 'J') r = (*e)->CallLongMethodV(e, t, id, ap);
    else (*e)->CallVoidMethodV(e, t, id, ap);
    va_end(ap);
    jthrowable x = (*e)->ExceptionOccurred(e);
    if (x) {
        (*e)->ExceptionClear(e);
        jclass xc = (*e)->GetObjectClass(e, x);
        jobject text = (*e)->CallObjectMethod(e, x, (*e)->GetMethodID(e, xc, "toString", "()Ljava/lang/String;"));
        *err = (*e)->ExceptionCheck(e) ? strdup("exception") : cstr(e, text);
        (*e)->ExceptionClear(e);
    }
    (*e)->DeleteLocalRef(e, k);
    return r;
}

/* Sets up the app's tunnel for a session; returns the protected UDP socket, or -1 with err set. */
static int tunnel_setup(JNIEnv *e, jobject t, const char *session, const char *dns, long serial, char **err) {
    char addr[32];
    snprintf(addr, sizeof addr, "10.8.%ld.%ld", serial / 250 % 250, 2 + serial % 250);
    tcall(e, t, err, "newTunnel", "()V");
    tcall(e, t, err, "setSessionName", "(Ljava/lang/String;)V", jstr(e, session));
    tcall(e, t, err, "addTunnelAddress", "(Ljava/lang/String;J)V", jstr(e, addr), (jlong)32);
    tcall(e, t, err, "addRoute", "(Ljava/lang/String;J)V", jstr(e, "0.0.0.0"), (jlong)0);
    if (!empty(dns)) tcall(e, t, err, "addDNS", "(Ljava/lang/String;)V", jstr(e, dns));
    tcall(e, t, err, "setMTU", "(J)V", (jlong)1420);
    tcall(e, t, err, "setBlocking", "(Z)V", JNI_TRUE);
    tcall(e, t, err, "establish", "()J");
    int fd = *err ? -1 : socket(AF_INET, SOCK_DGRAM, 0);
    if (!*err && fd < 0) *err = strdup("can't open a UDP socket");
    tcall(e, t, err, "protect", "(J)V", (jlong)fd);
    if (*err && fd >= 0) close(fd);
    return *err ? -1 : fd;
}

static jobject response(JNIEnv *e, const char *code, const char *msg) {
    obj *r = onew();
    if (code) {
        osets(r, "ErrorCode", code);
        osets(r, "ErrorMessage", msg);
    }
    return wrap(e, "solralia/ConnectResponse", r);
}

/* Whether id stands in a comma-separated list of provider IDs. */
static int listed(const char *providers, const char *id) {
    size_t k = strlen(id);
    for (const char *p = providers; p; p = strchr(p, ',')) {
        p += *p == ',';
        while (*p == ' ') p++;
        if (!strncmp(p, id, k) && (!p[k] || p[k] == ',' || p[k] == ' ')) return 1;
    }
    return 0;
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_connect(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    node *n = self(e, o);
    obj *r = arg(e, req), *opts = oget(n->opts);
    const char *type = ostr(r, "ServiceType"), *cc = ostr(r, "CountryCode"), *ip = ostr(r, "IPType");
    const char *providers = ostr(r, "Providers"), *code = NULL;
    char msg[256];
    ident *id = find_ident(n, ostr(r, "IdentityAddress"));
    prop *ps, p = {0};
    int k = offered(&ps), i = 0;
    while (i < k && (!type || strcmp(type, TYPES[ps[i].t]) || !matches(ps[i], cc, ip) ||
                     (!empty(providers) && !listed(providers, ps[i].n->prov->addr))))
        i++;
    if (i < k) p = ps[i];
    free(ps);
    if (!id) {
        code = "InvalidIdentity";
        snprintf(msg, sizeof msg, "%s is not an identity of this node", nz(ostr(r, "IdentityAddress")));
    } else if (n->conn) {
        code = "AlreadyConnected";
        snprintf(msg, sizeof msg, "already connected");
    } else if (!p.n) {
        code = "InvalidProposal";
        snprintf(msg, sizeof msg, "no proposal matches the request");
    } else if (id->balance < PRICE_HOUR[p.t]) {
        code = "InsufficientBalance";
        snprintf(msg, sizeof msg, "balance %g is below the hour's price %g", id->balance, PRICE_HOUR[p.t]);
    }
    if (code) {
        UNLOCK;
        return response(e, code, msg);
    }
    conn *c = calloc(1, sizeof(conn));
    c->consumer = id;
    c->provider_node = p.n->id;
    strcpy(c->provider, p.n->prov->addr);
    c->country = strdup(nz(p.n->country));
    c->price = PRICE_HOUR[p.t];
    c->fd = -1;
    long serial = ++sessions;
    char sid[43], at[32];
    hex40(sid, "session", id->addr, serial);
    time_t now = time(NULL);
    strftime(at, sizeof at, "%Y-%m-%dT%H:%M:%SZ", gmtime(&now));
    obj *s = onew();
    osets(s, "ID", sid + 2);
    osets(s, "Direction", "consumed");
    osets(s, "ConsumerID", id->addr);
    osets(s, "HermesID", nz(opts ? ostr(opts, "HermesSCAddress") : NULL));
    osets(s, "ProviderID", c->provider);
    osets(s, "ServiceType", TYPES[p.t]);
    osets(s, "ConsumerCountry", nz(n->country));
    osets(s, "ProviderCountry", c->country);
    osets(s, "CreatedAt", at);
    osets(s, "Status", "New");
    osets(s, "IPType", "residential");
    char *dns = strdup(nz(ostr(r, "DNSOption")));
    jobject tunnel = p.t == 0 && n->tunnel ? (*e)->NewLocalRef(e, n->tunnel) : NULL;
    UNLOCK;
    status(e, n, "Connecting");
    char *err = NULL;
    if (tunnel) c->fd = tunnel_setup(e, tunnel, sid + 2, dns, serial, &err);
    free(dns);
    if (err) {
        snprintf(msg, sizeof msg, "tunnel setup failed: %s", err);
        free(err);
        ofree(e, s);
        conn_free(c);
        status(e, n, "NotConnected");
        return response(e, "TunnelSetupFailed", msg);
    }
    LOCK;
    c->session = s;
    c->at = monotonic();
    append(&n->sessions, s);
    n->conn = c;
    UNLOCK;
    status(e, n, "Connected");
    return response(e, NULL, NULL);
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_disconnect(JNIEnv *e, jobject o) {
    LOCK;
    node *n = self(e, o);
    conn *c = n->conn;
    n->conn = NULL;
    UNLOCK;
    if (!c) {
        throwf(e, "not connected");
        return;
    }
    status(e, n, "Disconnecting");
    LOCK;
    jlong seconds = (jlong)(monotonic() - c->at);
    double cost = (seconds / 3600 + 1) * c->price;
    c->consumer->balance -= cost;
    for (node *p = nodes; p; p = p->next) {
        ident *earner = p->id == c->provider_node ? find_ident(p, c->provider) : NULL;
        if (earner) earner->earnings += cost;
    }
    UNLOCK;
    fire_balance(e, n, c->consumer);
    fire(e, n, CB_STATS, "onChange", "(JJJD)V", seconds, (jlong)0, (jlong)0, cost);
    LOCK;
    osets(c->session, "Status", "Completed");
    UNLOCK;
    conn_free(c);
    status(e, n, "NotConnected");
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_reconnect(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    int connected = self(e, o)->conn != NULL;
    UNLOCK;
    if (connected) Java_solralia_MobileNode_disconnect(e, o);
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e);
    return Java_solralia_MobileNode_connect(e, o, req);
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_getStatus(JNIEnv *e, jobject o) {
    LOCK;
    int connected = self(e, o)->conn != NULL;
    UNLOCK;
    sb b = {0};
    sbf(&b, "{\"State\":\"%s\"}", connected ? "Connected" : "NotConnected");
    return sbbytes(e, &b);
}

/* Seconds since the epoch of an RFC 3339 time; -1 when s isn't one. */
static int rfc3339(const char *s, double *out) {
    struct tm tm = {0};
    int k = -1, oh = 0, om = 0;
    sscanf(s, "%4d-%2d-%2d%*1[Tt]%2d:%2d:%2d%n", &tm.tm_year, &tm.tm_mon, &tm.tm_mday, &tm.tm_hour, &tm.tm_min,
           &tm.tm_sec, &k);
    if (k < 0) return -1;
    s += k;
    double frac = 0;
    if (*s == '.' && isdigit((unsigned char)s[1])) {
        char *end;
        frac = strtod(s, &end);
        s = end;
    }
    if (*s == '+' || *s == '-') {
        k = -1;
        sscanf(s + 1, "%2d:%2d%n", &oh, &om, &k);
        if (k != 5) return -1;
        if (*s == '+') oh = -oh, om = -om;
        s += 6;
    } else if (*s == 'Z' || *s == 'z') {
        s++;
    } else {
        return -1;
    }
    tm.tm_year -= 1900;
    tm.tm_mon -= 1;
    *out = (double)timegm(&tm) + frac + oh * 3600 + om * 60;
    return *s ? -1 : 0;
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_listConsumerSessions(JNIEnv *e, jobject o, jobject filter) {
    LOCK;
    obj *f = arg(e, filter);
    const char *from = ostr(f, "StartedFrom"), *to = ostr(f, "StartedTo");
    double lo = 0, hi = 0, t;
    if ((!empty(from) && rfc3339(from, &lo)) || (!empty(to) && rfc3339(to, &hi))) {
        throwf(e, "session bounds must be RFC 3339 times");
        UNLOCK;
        return NULL;
    }
    sb b = {0};
    sbadd(&b, "[");
    int k = 0;
    for (item *it = self(e, o)->sessions; it; it = it->next) {
        rfc3339(ostr(it->o, "CreatedAt"), &t);
        if ((empty(from) || t >= lo) && (empty(to) || t <= hi)) {
            if (k++) sbadd(&b, ",");
            ojson(&b, it->o);
        }
    }
    sbadd(&b, "]");
    UNLOCK;
    return sbbytes(e, &b);
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_getLocation(JNIEnv *e, jobject o) {
    obj *r = onew();
    osets(r, "IP", "127.0.0.1");
    LOCK;
    node *n = self(e, o);
    osets(r, "Country", n->conn ? n->conn->country : n->country);
    UNLOCK;
    return wrap(e, "solralia/GetLocationResponse", r);
}

JNIEXPORT jstring JNICALL Java_solralia_MobileNode_getNATType(JNIEnv *e, jobject o) {
    return jstr(e, "none");
}
