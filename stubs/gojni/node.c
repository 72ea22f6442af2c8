/*
 * Stand-in of the native node library: Solralia's entry points and a node's life (start, health
 * check, callbacks, shutdown). A node here is a record in this process; it runs no network node.
 */
#include "gojni.h"
#include <errno.h>
#include <stdarg.h>
#include <sys/stat.h>

#define STUB_COMMIT "0000000"
#define STUB_BRANCH "stand-in"
#define STUB_BUILD "1"

node *nodes;
const char *TYPES[NTYPES] = {"wireguard", "openvpn"};
static char *launcher_version;
static int last_node;

/* Seconds on a clock that only moves forward, for durations. */
double monotonic(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec + t.tv_nsec / 1e9;
}

/* The node behind a MobileNode proxy. */
node *self(JNIEnv *e, jobject o) {
    return arg(e, o)->node;
}

/* Calls the node's callback of kind cb, outside the lock, on this thread. */
void fire(JNIEnv *e, node *n, int cb, const char *method, const char *sig, ...) {
    LOCK;
    jobject c = n->cb[cb] ? (*e)->NewLocalRef(e, n->cb[cb]) : NULL;
    UNLOCK;
    if (!c) return;
    jclass k = (*e)->GetObjectClass(e, c);
    va_list ap;
    va_start(ap, sig);
    (*e)->CallVoidMethodV(e, c, (*e)->GetMethodID(e, k, method, sig), ap);
    va_end(ap);
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionDescribe(e);
    (*e)->DeleteLocalRef(e, k);
    (*e)->DeleteLocalRef(e, c);
}

void fire_balance(JNIEnv *e, node *n, ident *id) {
    LOCK;
    jstring a = jstr(e, id->addr);
    double b = id->balance;
    UNLOCK;
    fire(e, n, CB_BALANCE, "onChange", "(Ljava/lang/String;D)V", a, b);
}

void append(item **l, obj *o) {
    while (*l) l = &(*l)->next;
    *l = calloc(1, sizeof(item));
    (*l)->o = o;
}

static void items_free(JNIEnv *e, item *l) {
    while (l) {
        item *next = l->next;
        ofree(e, l->o);
        free(l);
        l = next;
    }
}

void node_free(JNIEnv *e, node *n) {
    for (node **p = &nodes; *p; p = &(*p)->next)
        if (*p == n) {
            *p = n->next;
            break;
        }
    odec(e, n->opts);
    for (int i = 0; i < CB_N; i++)
        if (n->cb[i]) (*e)->DeleteGlobalRef(e, n->cb[i]);
    if (n->tunnel) (*e)->DeleteGlobalRef(e, n->tunnel);
    while (n->ids) {
        ident *id = n->ids;
        n->ids = id->next;
        free(id->pass);
        free(id);
    }
    items_free(e, n->orders);
    items_free(e, n->sessions);
    conn_free(n->conn);
    pthread_cond_destroy(&n->died);
    free(n->dir);
    free(n->country);
    free(n);
}

static obj *mknode(const char *dir, int opts) {
    obj *o = onew();
    node *n = o->node = calloc(1, sizeof(node));
    n->dir = strdup(dir);
    n->opts = opts;
    n->started = monotonic();
    n->running = 1;
    pthread_cond_init(&n->died, NULL);
    LOCK;
    n->id = ++last_node;
    node **p = &nodes;
    while (*p) p = &(*p)->next;
    *p = n;
    UNLOCK;
    return o;
}

static int mkdirs(char *dir) {
    for (char *p = dir + 1; *p; p++)
        if (*p == '/') {
            *p = 0;
            int r = mkdir(dir, 0700);
            *p = '/';
            if (r && errno != EEXIST) return -1;
        }
    return mkdir(dir, 0700) && errno != EEXIST ? -1 : 0;
}

static obj *defaults(const char *network, int provider) {
    obj *o = onew();
    osets(o, "Network", network);
    osetn(o, "KeepConnectedOnFail", T_BOOL, 1, 0);
    osetn(o, "Chain1ID", T_LONG, 1, 0);
    osetn(o, "Chain2ID", T_LONG, 137, 0);
    osetn(o, "ActiveChainID", T_LONG, 137, 0);
    osetn(o, "CacheTTLSeconds", T_LONG, 5, 0);
    osetn(o, "IsProvider", T_BOOL, provider, 0);
    return o;
}

/* The stand-in's state is set up statically; nothing is left to do here. */
JNIEXPORT void JNICALL Java_solralia_Solralia__1init(JNIEnv *e, jclass c) {
}

JNIEXPORT jbyteArray JNICALL Java_solralia_Solralia_getServiceTypes(JNIEnv *e, jclass c) {
    sb b = {0};
    sbadd(&b, "[");
    for (int i = 0; i < NTYPES; i++) {
        if (i) sbadd(&b, ",");
        sbq(&b, TYPES[i]);
    }
    sbadd(&b, "]");
    return sbbytes(e, &b);
}

JNIEXPORT jobject JNICALL Java_solralia_Solralia_defaultNodeOptions(JNIEnv *e, jclass c) {
    return wrap(e, "solralia/MobileNodeOptions", defaults("mainnet", 0));
}

JNIEXPORT jobject JNICALL Java_solralia_Solralia_defaultProviderNodeOptions(JNIEnv *e, jclass c) {
    return wrap(e, "solralia/MobileNodeOptions", defaults("mainnet", 1));
}

JNIEXPORT jobject JNICALL Java_solralia_Solralia_defaultNodeOptionsByNetwork(JNIEnv *e, jclass c, jstring network) {
    char *s = cstr(e, network);
    jobject o = wrap(e, "solralia/MobileNodeOptions", defaults(s, 0));
    free(s);
    return o;
}

JNIEXPORT void JNICALL Java_solralia_Solralia_setFlagLauncherVersion(JNIEnv *e, jclass c, jstring version) {
    char *s = cstr(e, version);
    LOCK;
    free(launcher_version);
    launcher_version = s;
    UNLOCK;
}

JNIEXPORT jobject JNICALL Java_solralia_Solralia_newNode(JNIEnv *e, jclass c, jstring dir, jobject options) {
    char *d = cstr(e, dir);
    if (empty(d) || !options) {
        throwf(e, empty(d) ? "files directory is empty" : "node options are missing");
    } else if (mkdirs(d)) {
        throwf(e, "can't create %s: %s", d, strerror(errno));
    } else {
        jobject n = wrap(e, "solralia/MobileNode", mknode(d, keep(e, options)));
        free(d);
        return n;
    }
    free(d);
    return NULL;
}

JNIEXPORT jint JNICALL Java_solralia_MobileNode__1_1New(JNIEnv *e, jclass c) {
    return oreg(mknode(".", 0));
}

JNIEXPORT jobject JNICALL Java_solralia_MobileNode_healthCheck(JNIEnv *e, jobject o) {
    obj *h = onew(), *b = onew();
    osets(b, "Commit", STUB_COMMIT);
    osets(b, "Branch", STUB_BRANCH);
    osets(b, "BuildNumber", STUB_BUILD);
    LOCK;
    char up[32];
    snprintf(up, sizeof up, "%lds", (long)(monotonic() - self(e, o)->started));
    osets(h, "Uptime", up);
    osets(h, "Version", launcher_version);
    UNLOCK;
    osetn(h, "BuildInfo", T_REF, oreg(b), 0);
    return wrap(e, "solralia/HealthCheckData", h);
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_shutdown(JNIEnv *e, jobject o) {
    LOCK;
    node *n = self(e, o);
    if (!n->running) {
        throwf(e, "node is already shut down");
    } else {
        n->running = 0;
        n->services = 0;
        pthread_cond_broadcast(&n->died);
    }
    UNLOCK;
}

JNIEXPORT void JNICALL Java_solralia_MobileNode_waitUntilDies(JNIEnv *e, jobject o) {
    LOCK;
    node *n = self(e, o);
    while (n->running) pthread_cond_wait(&n->died, &mu);
    UNLOCK;
}

static void reg(JNIEnv *e, jobject o, int cb, jobject v) {
    jobject g = v ? (*e)->NewGlobalRef(e, v) : NULL;
    LOCK;
    node *n = self(e, o);
    if (n->cb[cb]) (*e)->DeleteGlobalRef(e, n->cb[cb]);
    n->cb[cb] = g;
    UNLOCK;
}

#define REGISTER(F, CB) \
    JNIEXPORT void JNICALL Java_solralia_MobileNode_register##F##Callback(JNIEnv *e, jobject o, jobject cb) { \
        reg(e, o, CB, cb); }
REGISTER(ConnectionStatusChange, CB_CONN)
REGISTER(IdentityRegistrationChange, CB_IDREG)
REGISTER(ServiceStatusChange, CB_SERVICE)
REGISTER(StatisticsChange, CB_STATS)
REGISTER(BalanceChange, CB_BALANCE)
REGISTER(OrderUpdated, CB_ORDER)
