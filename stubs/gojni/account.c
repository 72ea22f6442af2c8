/*
 * Stand-in of the native node library: identities, balances, account settings and payment orders.
 * There is no chain, transactor or feedback service: identities and balances are kept in the
 * node, feedback goes to a file in the node's folder, and the billing gateway never marks an
 * order paid.
 */
#include "gojni.h"
#include <math.h>

#define MAXPATH 4096

static long counter, last_order;
static const double TOKEN_REWARD = 1.0;

static const struct {
    const char *name, *currencies[2];
    double minimum;
} GATEWAYS[] = {{"card", {"USD", "EUR"}, 5}, {"crypto", {"BTC", "ETH"}, 10}};
#define NGATEWAYS 2

static uint64_t mix(uint64_t h, const char *s) {
    for (; *s; s++) h = (h ^ (unsigned char)*s) * 1099511628211ULL;
    h = (h ^ 0x0a) * 1099511628211ULL;
    h ^= h >> 33;
    h *= 0xff51afd7ed558ccdULL;
    return h ^ (h >> 33);
}

/* "0x" and 40 lowercase hex digits derived from a, b and c. */
void hex40(char out[43], const char *a, const char *b, long c) {
    char t[24];
    uint64_t h[3];
    snprintf(t, sizeof t, "%ld", c);
    for (int i = 0; i < 3; i++) h[i] = mix(mix(mix(14695981039346656037ULL + i, a), b), t);
    snprintf(out, 43, "0x%016llx%016llx%08llx", (unsigned long long)h[0], (unsigned long long)h[1],
             (unsigned long long)(h[2] >> 32));
}

ident *find_ident(node *n, const char *addr) {
    for (ident *id = n->ids; id && addr; id = id->next)
        if (!strcmp(id->addr, addr)) return id;
    return NULL;
}

static ident *add_ident(node *n, const char *addr, const char *pass) {
    ident *id = calloc(1, sizeof(ident)), **p = &n->ids;
    strcpy(id->addr, addr);
    hex40(id->chan, "channel", addr, 0);
    id->pass = strdup(nz(pass));
    while (*p) p = &(*p)->next;
    return *p = id;
}

ident *new_ident(node *n, const char *pass) {
    char addr[43];
    hex40(addr, n->dir, nz(pass), ++counter);
    return add_ident(n, addr, pass);
}

/* The node's identity named by a request's property; throws when there is none. */
static ident *known(JNIEnv *e, node *n, const char *addr) {
    ident *id = find_ident(n, addr);
    if (!id) throwf(e, "unknown identity %s", nz(addr));
    return id;
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_getIdentity(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    node *n = self(e, o);
    obj *r = arg(e, req), *res = NULL;
    const char *a = ostr(r, "Address"), *pass = nz(ostr(r, "Passphrase"));
    ident *id = empty(a) ? new_ident(n, pass) : known(e, n, a);
    if (id && strcmp(id->pass, pass)) {
        throwf(e, "wrong passphrase for %s", a);
    } else if (id) {
        res = onew();
        osets(res, "IdentityAddress", id->addr);
        osets(res, "ChannelAddress", id->chan);
        osets(res, "RegistrationStatus", id->registered ? "Registered" : "Unregistered");
    }
    UNLOCK;
    return res ? wrap(e, "solralia/GetIdentityResponse", res) : NULL;
}

JNIEXPORT jdouble JNICALL Java_solralia_MobileNode_registrationTokenReward(JNIEnv *e, jobject o, jstring token) {
    if (!token || !(*e)->GetStringLength(e, token)) {
        throwf(e, "registration token is empty");
        return 0;
    }
    return TOKEN_REWARD;
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_registerIdentity(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    node *n = self(e, o);
    obj *r = arg(e, req);
    ident *id = known(e, n, ostr(r, "IdentityAddress"));
    int credit = id && !empty(ostr(r, "Token"));
    if (id) id->registered = 1;
    UNLOCK;
    if (!id) return;
    fire(e, n, CB_IDREG, "onChange", "(Ljava/lang/String;Ljava/lang/String;)V", jstr(e, id->addr),
         jstr(e, "Registered"));
    if (credit) {
        LOCK;
        id->balance += TOKEN_REWARD;
        UNLOCK;
        fire_balance(e, n, id);
    }
}

JNIEXPORT jboolean JNICALL Java_solralia_MobileNode_isFreeRegistrationEligible(JNIEnv *e, jobject o, jstring addr) {
    char *a = cstr(e, addr);
    LOCK;
    ident *id = known(e, self(e, o), a);
    jboolean free_ = id && !id->registered;
    UNLOCK;
    free(a);
    return free_;
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_getIdentityRegistrationFees(JNIEnv *e, jobject o) {
    obj *r = onew();
    osetn(r, "Fee", T_DBL, 0, 0.1);
    return wrap(e, "solralia/GetIdentityRegistrationFeesResponse", r);
}

/* The export holds the address and a check value of the passphrase, never the passphrase. */
JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_exportIdentity(JNIEnv *e, jobject o, jstring addr, jstring pass) {
    char *a = cstr(e, addr), *p = cstr(e, pass), check[43];
    jbyteArray doc = NULL;
    LOCK;
    if (known(e, self(e, o), a)) {
        sb b = {0};
        hex40(check, a, nz(p), 0);
        sbf(&b, "{\"Address\":\"%s\",\"Check\":\"%s\"}", a, check);
        doc = sbbytes(e, &b);
    }
    UNLOCK;
    free(a);
    free(p);
    return doc;
}

JNIEXPORT jstring JNICALL Java_solralia_MobileNode_importIdentity(JNIEnv *e, jobject o, jbyteArray exported, jstring pass) {
    jsize len = exported ? (*e)->GetArrayLength(e, exported) : 0;
    char *doc = calloc(1, len + 1), *p = cstr(e, pass), a[64] = "", check[64] = "", want[43];
    int end = -1;
    if (exported) (*e)->GetByteArrayRegion(e, exported, 0, len, (jbyte *)doc);
    sscanf(doc, "{\"Address\":\"%63[0-9a-fx]\",\"Check\":\"%63[0-9a-fx]\"}%n", a, check, &end);
    hex40(want, a, nz(p), 0);
    jstring res = NULL;
    if (end != len || strlen(a) != 42 || strncmp(a, "0x", 2)) {
        throwf(e, "not an identity export");
    } else if (strcmp(check, want)) {
        throwf(e, "wrong passphrase for %s", a);
    } else {
        LOCK;
        node *n = self(e, o);
        if (!find_ident(n, a)) add_ident(n, a, p);
        UNLOCK;
        res = jstr(e, a);
    }
    free(doc);
    free(p);
    return res;
}

static jobject balance(JNIEnv *e, double v) {
    obj *r = onew();
    osetn(r, "Balance", T_DBL, 0, v);
    return wrap(e, "solralia/GetBalanceResponse", r);
}

/* The balance or, with earnings, the unsettled earnings of the request's identity. */
static jobject amount(JNIEnv *e, jobject o, jobject req, int earnings) {
    LOCK;
    ident *id = known(e, self(e, o), ostr(arg(e, req), "IdentityAddress"));
    double v = id ? (earnings ? id->earnings : id->balance) : 0;
    UNLOCK;
    return id ? balance(e, v) : NULL;
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_getBalance(JNIEnv *e, jobject o, jobject req) {
    return amount(e, o, req, 0);
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_forceBalanceUpdate(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    node *n = self(e, o);
    const char *a = ostr(arg(e, req), "IdentityAddress");
    ident *id = find_ident(n, a);
    double v = id ? id->balance : 0;
    jstring addr = jstr(e, id ? id->addr : a);
    UNLOCK;
    fire(e, n, CB_BALANCE, "onChange", "(Ljava/lang/String;D)V", addr, v);
    return balance(e, v);
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_getUnsettledEarnings(JNIEnv *e, jobject o, jobject req) {
    return amount(e, o, req, 1);
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_updateResidentCountry(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    node *n = self(e, o);
    obj *r = arg(e, req);
    const char *country = ostr(r, "Country");
    if (known(e, n, ostr(r, "IdentityAddress"))) {
        if (empty(country)) {
            throwf(e, "country is empty");
        } else {
            free(n->country);
            n->country = strdup(country);
        }
    }
    UNLOCK;
}

JNIEXPORT jstring JNICALL Java_solralia_MobileNode_residentCountry(JNIEnv *e, jobject o) {
    LOCK;
    jstring c = jstr(e, self(e, o)->country);
    UNLOCK;
    return c;
}

static char *slurp(const char *path) {
    FILE *f = fopen(path, "r");
    sb b = {0};
    char chunk[4096];
    size_t k;
    sbadd(&b, "");
    while (f && (k = fread(chunk, 1, sizeof chunk - 1, f)) > 0) {
        chunk[k] = 0;
        sbadd(&b, chunk);
    }
    if (f) fclose(f);
    return b.p;
}

static void save(JNIEnv *e, const char *path, const char *mode, const char *text) {
    FILE *f = fopen(path, mode);
    int failed = !f || fputs(text, f) < 0;
    if ((f && fclose(f)) || failed) throwf(e, "can't write %s", path);
}

/* Writes key=value to <filesDir>/user-config, in place of the key's line when it has one. */
JNIEXPORT void JNICALL Java_solralia_MobileNode_setUserConfig(JNIEnv *e, jobject o, jstring key, jstring value) {
    char *k = cstr(e, key), *v = cstr(e, value), path[MAXPATH];
    if (empty(k)) {
        throwf(e, "config key is empty");
    } else {
        LOCK;
        snprintf(path, sizeof path, "%s/user-config", self(e, o)->dir);
        char *old = slurp(path), *line = old, *nl;
        sb b = {0};
        int found = 0;
        sbadd(&b, "");
        for (; *line; line = nl ? nl + 1 : line + strlen(line)) {
            nl = strchr(line, '\n');
            if (nl) *nl = 0;
            if (!strncmp(line, k, strlen(k)) && line[strlen(k)] == '=') {
                if (!found) sbf(&b, "%s=%s\n", k, nz(v));
                found = 1;
            } else {
                sbf(&b, "%s\n", line);
            }
        }
        if (!found) sbf(&b, "%s=%s\n", k, nz(v));
        save(e, path, "w", b.p);
        UNLOCK;
        free(old);
        free(b.p);
    }
    free(k);
    free(v);
}

/* The stand-in's feedback service: each report is appended to <filesDir>/feedback. */
JNIEXPORT void JNICALL Java_solralia_MobileNode_sendFeedback(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    obj *r = arg(e, req);
    const char *email = ostr(r, "Email"), *text = ostr(r, "Description");
    if (empty(email) || empty(text)) {
        throwf(e, "feedback needs an email and a description");
    } else {
        char path[MAXPATH];
        sb b = {0};
        snprintf(path, sizeof path, "%s/feedback", self(e, o)->dir);
        sbf(&b, "From: %s\n%s\n\n", email, text);
        save(e, path, "a", b.p);
        free(b.p);
    }
    UNLOCK;
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_migrateHermes(JNIEnv *e, jobject o, jstring addr) {
    char *a = cstr(e, addr);
    LOCK;
    ident *id = known(e, self(e, o), a);
    if (id) id->migrated = 1;
    UNLOCK;
    free(a);
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_migrateHermesStatus(JNIEnv *e, jobject o, jstring addr) {
    char *a = cstr(e, addr);
    jbyteArray res = NULL;
    LOCK;
    ident *id = known(e, self(e, o), a);
    if (id) {
        sb b = {0};
        sbf(&b, "{\"Status\":\"%s\"}", id->migrated ? "finished" : "required");
        res = sbbytes(e, &b);
    }
    UNLOCK;
    free(a);
    return res;
}

JNIEXPORT jstring JNICALL Java_solralia_MobileNode_getDefaultCurrency(JNIEnv *e, jobject o) {
    return jstr(e, "USD");
}

static int takes(int g, const char *currency) {
    return currency && (!strcmp(GATEWAYS[g].currencies[0], currency) || !strcmp(GATEWAYS[g].currencies[1], currency));
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_getGateways(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    const char *currency = ostr(arg(e, req), "OptionsCurrency");
    sb b = {0};
    sbadd(&b, "[");
    for (int g = 0, k = 0; g < NGATEWAYS; g++) {
        if (!empty(currency) && !takes(g, currency)) continue;
        sbf(&b, "%s{\"Name\":\"%s\",\"Currencies\":[\"%s\",\"%s\"],\"OrderOptions\":{\"Minimum\":", k++ ? "," : "",
            GATEWAYS[g].name, GATEWAYS[g].currencies[0], GATEWAYS[g].currencies[1]);
        sbnum(&b, GATEWAYS[g].minimum);
        sbadd(&b, "}}");
    }
    sbadd(&b, "]");
    UNLOCK;
    return sbbytes(e, &b);
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_createPaymentGatewayOrder(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    node *n = self(e, o);
    obj *r = arg(e, req), *order = NULL, *payload = NULL;
    const char *gw = ostr(r, "Gateway"), *cur = ostr(r, "PayCurrency"), *usd = ostr(r, "AmountUSD");
    ident *id = known(e, n, ostr(r, "IdentityAddress"));
    int g = 0;
    while (g < NGATEWAYS && (!gw || strcmp(GATEWAYS[g].name, gw))) g++;
    char *end = NULL;
    double amount = empty(usd) ? NAN : strtod(usd, &end);
    if (!id) {
        /* known() has thrown */
    } else if (g == NGATEWAYS) {
        throwf(e, "unknown gateway %s", nz(gw));
    } else if (!takes(g, cur)) {
        throwf(e, "gateway %s doesn't take %s", gw, nz(cur));
    } else if (*nz(end) || !isfinite(amount) || amount < GATEWAYS[g].minimum) {
        throwf(e, "AmountUSD %s isn't a number of at least %g", nz(usd), GATEWAYS[g].minimum);
    } else {
        char oid[24];
        snprintf(oid, sizeof oid, "%ld", ++last_order);
        order = onew();
        osets(order, "ID", oid);
        osets(order, "Status", "new");
        osets(order, "IdentityAddress", id->addr);
        osets(order, "ChannelAddress", id->chan);
        osets(order, "Gateway", gw);
        osets(order, "ReceiveMYST", nz(ostr(r, "MystAmount")));
        osets(order, "PayAmount", usd);
        osets(order, "PayCurrency", cur);
        osets(order, "Country", nz(ostr(r, "Country")));
        osets(order, "Currency", cur);
        osets(order, "ItemsSubTotal", usd);
        osets(order, "TaxRate", "0");
        osets(order, "TaxSubTotal", "0");
        osets(order, "OrderTotal", usd);
        append(&n->orders, order);
        payload = onew();
        osets(payload, "OrderID", oid);
        osets(payload, "Status", "new");
        osets(payload, "PayAmount", usd);
        osets(payload, "PayCurrency", cur);
    }
    sb b = {0};
    if (order) ojson(&b, order);
    UNLOCK;
    if (!order) return NULL;
    fire(e, n, CB_ORDER, "onUpdate", "(Lsolralia/OrderUpdatedCallbackPayload;)V",
         wrap(e, "solralia/OrderUpdatedCallbackPayload", payload));
    return sbbytes(e, &b);
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_listPaymentGatewayOrders(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    const char *a = nz(ostr(arg(e, req), "IdentityAddress"));
    sb b = {0};
    sbadd(&b, "[");
    int k = 0;
    for (item *it = self(e, o)->orders; it; it = it->next) {
        if (strcmp(ostr(it->o, "IdentityAddress"), a)) continue;
        if (k++) sbadd(&b, ",");
        ojson(&b, it->o);
    }
    sbadd(&b, "]");
    UNLOCK;
    return sbbytes(e, &b);
}

/* The identity's order named by the request; throws when there is none. */
static obj *find_order(JNIEnv *e, jobject o, jobject req) {
    obj *r = arg(e, req);
    const char *a = nz(ostr(r, "IdentityAddress")), *oid = nz(ostr(r, "ID"));
    for (item *it = self(e, o)->orders; it; it = it->next)
        if (!strcmp(ostr(it->o, "IdentityAddress"), a) && !strcmp(ostr(it->o, "ID"), oid)) return it->o;
    throwf(e, "unknown order %s of %s", oid, a);
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_getPaymentGatewayOrder(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    obj *order = find_order(e, o, req);
    sb b = {0};
    if (order) ojson(&b, order);
    UNLOCK;
    return order ? sbbytes(e, &b) : NULL;
}

JNIEXPORT jbyteArray JNICALL Java_solralia_MobileNode_getPaymentGatewayOrderInvoice(JNIEnv *e, jobject o, jobject req) {
    LOCK;
    obj *x = find_order(e, o, req);
    sb b = {0};
    if (x) {
        const char *cur = ostr(x, "Currency");
        sbf(&b, "Invoice for order %s\nIdentity: %s\nGateway: %s\nAmount: %s %s\nTax: %s %s\nTotal: %s %s\n",
            ostr(x, "ID"), ostr(x, "IdentityAddress"), ostr(x, "Gateway"), ostr(x, "ItemsSubTotal"), cur,
            ostr(x, "TaxSubTotal"), cur, ostr(x, "OrderTotal"), cur);
    }
    UNLOCK;
    return x ? sbbytes(e, &b) : NULL;
}
