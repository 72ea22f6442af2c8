/*
 * Stand-in of the native node library (libgojni) behind the solralia binding, which can't be had
 * here. It keeps every object in a table by refnum and does each node call's plain work from its
 * input; it runs no network node. This header is shared by its C files.
 */
#ifndef GOJNI_H
#define GOJNI_H

#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* One lock guards every object; it is recursive, and no Java callback runs while it is held. */
extern pthread_mutex_t mu;
#define LOCK pthread_mutex_lock(&mu)
#define UNLOCK pthread_mutex_unlock(&mu)

enum { T_STR = 1, T_LONG, T_DBL, T_BOOL, T_BYTES, T_REF };

/* A named property: a string (s, NULL when null), bytes (s, length l), a number or a refnum (l). */
typedef struct {
    const char *name;
    int type;
    char *s;
    jlong l;
    double d;
} slot;

typedef struct node node;

typedef struct obj {
    int refs, n;
    slot *f;
    node *node;
} obj;

obj *onew(void);
int oreg(obj *o);
obj *oget(int ref);
void oinc(int ref);
void odec(JNIEnv *e, int ref);
void ofree(JNIEnv *e, obj *o);
slot *ofind(JNIEnv *e, obj *o, const char *name, int type);
const char *ostr(obj *o, const char *name);
void osets(obj *o, const char *name, const char *v);
void osetn(obj *o, const char *name, int type, jlong l, double d);
jlong olong(obj *o, const char *name);
double odbl(obj *o, const char *name);

obj *arg(JNIEnv *e, jobject o);
int keep(JNIEnv *e, jobject o);
jobject proxy(JNIEnv *e, const char *cls, int ref);
jobject wrap(JNIEnv *e, const char *cls, obj *o);
void throwf(JNIEnv *e, const char *fmt, ...);
jstring jstr(JNIEnv *e, const char *s);
char *cstr(JNIEnv *e, jstring s);
jbyteArray jbytes(JNIEnv *e, const char *s, size_t n);
int empty(const char *s);
const char *nz(const char *s);

/* A growing text buffer, for JSON and files. */
typedef struct {
    char *p;
    size_t n, cap;
} sb;
void sbadd(sb *b, const char *s);
void sbf(sb *b, const char *fmt, ...);
void sbq(sb *b, const char *s);
void sbnum(sb *b, double d);
void ojson(sb *b, obj *o);
jbyteArray sbbytes(JNIEnv *e, sb *b);

/* The node's callbacks, kept as global references. */
enum { CB_CONN, CB_IDREG, CB_SERVICE, CB_STATS, CB_BALANCE, CB_ORDER, CB_N };

typedef struct ident {
    char addr[43], chan[43];
    char *pass;
    int registered, migrated;
    double balance, earnings;
    struct ident *next;
} ident;

typedef struct item {
    obj *o;
    struct item *next;
} item;

typedef struct conn {
    obj *session;
    ident *consumer;
    int provider_node, fd;
    char provider[43];
    char *country;
    double price;
    double at; /* monotonic seconds at connecting */
} conn;

struct node {
    int id, opts, running, services;
    char *dir, *country;
    double started; /* monotonic seconds */
    jobject cb[CB_N], tunnel;
    ident *ids, *prov;
    item *orders, *sessions;
    conn *conn;
    pthread_cond_t died;
    node *next;
};

extern node *nodes;
extern const char *TYPES[];
#define NTYPES 2

double monotonic(void);
node *self(JNIEnv *e, jobject o);
void fire(JNIEnv *e, node *n, int cb, const char *method, const char *sig, ...);
void fire_balance(JNIEnv *e, node *n, ident *id);
void node_free(JNIEnv *e, node *n);
ident *find_ident(node *n, const char *addr);
ident *new_ident(node *n, const char *pass);
void hex40(char out[43], const char *a, const char *b, long c);
void conn_free(conn *c);
void append(item **l, obj *o);

#endif
