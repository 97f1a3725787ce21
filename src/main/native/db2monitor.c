/* The native methods of net.selvavel.db2monitor.DB2Monitor, over DB2's administrative API. */
#include <jni.h>
#include <string.h>
#include <sqlenv.h>
#include <sqlmon.h>

#define PACKAGE "net/selvavel/db2monitor/"

/* Throws DB2MonitorException with DB2's message text when the call failed. */
static int failed(JNIEnv *env, struct sqlca *ca)
{
    char msg[1024];

    if (ca->sqlcode >= 0)
        return 0;
    sqlaintp(msg, sizeof msg, 0, ca);
    (*env)->ThrowNew(env, (*env)->FindClass(env, PACKAGE "DB2MonitorException"), msg);
    return 1;
}

static void setSwitches(JNIEnv *env, unsigned long state)
{
    struct sqlca ca;
    sqlm_recording_group groups[SQLM_NUM_GROUPS];
    int i;

    for (i = 0; i < SQLM_NUM_GROUPS; i++)
        groups[i].input_state = state;
    sqlmon(SQLM_CURRENT_VERSION, NULL, groups, &ca);
    failed(env, &ca);
}

/* Takes one snapshot and gives a map of class className a record, keys[i] holding value i. */
static jobjectArray snapshot(JNIEnv *env, unsigned long type, jstring dbName, const char *className,
                             const char **keys)
{
    struct sqlca ca;
    sqlma request;
    sqlm_collected collected;
    sqlm_record buffer[512];
    jclass cls = (*env)->FindClass(env, className), dbl = (*env)->FindClass(env, "java/lang/Double");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>",
                                         type == SQLMA_DB2 ? "()V" : "(Ljava/lang/String;)V");
    jmethodID put = (*env)->GetMethodID(env, cls, "put",
                                        "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    jmethodID newDouble = (*env)->GetMethodID(env, dbl, "<init>", "(D)V");
    jobjectArray result;
    jobject map;
    unsigned long i;
    int k;

    memset(&request, 0, sizeof request);
    request.obj_num = 1;
    request.obj_var[0].obj_type = type;
    if (dbName) {
        const char *name = (*env)->GetStringUTFChars(env, dbName, NULL);
        strncpy(request.obj_var[0].object, name, SQLM_OBJECT_SZ - 1);
        (*env)->ReleaseStringUTFChars(env, dbName, name);
    }
    sqlmonss(SQLM_CURRENT_VERSION, NULL, &request, sizeof buffer, buffer, &collected, &ca);
    if (failed(env, &ca))
        return NULL;
    result = (*env)->NewObjectArray(env, collected.records, cls, NULL);
    for (i = 0; i < collected.records; i++) {
        map = (*env)->NewObject(env, cls, init, (*env)->NewStringUTF(env, buffer[i].name));
        for (k = 0; keys[k]; k++)
            (*env)->CallObjectMethod(env, map, put, (*env)->NewStringUTF(env, keys[k]),
                                     (*env)->NewObject(env, dbl, newDouble, buffer[i].value[k]));
        (*env)->SetObjectArrayElement(env, result, i, map);
    }
    return result;
}

JNIEXPORT void JNICALL Java_net_selvavel_db2monitor_DB2Monitor_instanceAttach(
    JNIEnv *env, jobject self, jstring nodeName, jstring user, jstring password)
{
    struct sqlca ca;
    const char *n = (*env)->GetStringUTFChars(env, nodeName, NULL);
    const char *u = (*env)->GetStringUTFChars(env, user, NULL);
    const char *p = (*env)->GetStringUTFChars(env, password, NULL);

    sqleatin((char *) n, (char *) u, (char *) p, &ca);
    (*env)->ReleaseStringUTFChars(env, nodeName, n);
    (*env)->ReleaseStringUTFChars(env, user, u);
    (*env)->ReleaseStringUTFChars(env, password, p);
    failed(env, &ca);
}

JNIEXPORT void JNICALL Java_net_selvavel_db2monitor_DB2Monitor_enableMonitorSwitches(JNIEnv *env, jobject self)
{
    setSwitches(env, SQLM_ON);
}

JNIEXPORT void JNICALL Java_net_selvavel_db2monitor_DB2Monitor_disableMonitorSwitches(JNIEnv *env, jobject self)
{
    setSwitches(env, SQLM_OFF);
}

JNIEXPORT jobject JNICALL Java_net_selvavel_db2monitor_DB2Monitor_getSqlmDB2(JNIEnv *env, jobject self)
{
    jobjectArray a = snapshot(env, SQLMA_DB2, NULL, PACKAGE "SqlmDB2",
                              (const char *[]) {"CommPrivateMem", NULL});

    return a ? (*env)->GetObjectArrayElement(env, a, 0) : NULL;
}

JNIEXPORT jobjectArray JNICALL Java_net_selvavel_db2monitor_DB2Monitor_getSqlmDbase(JNIEnv *env, jobject self)
{
    return snapshot(env, SQLMA_DBASE_ALL, NULL, PACKAGE "SqlmDbase",
                    (const char *[]) {"ApplsCurCons", "CommitSqlStmts", NULL});
}

JNIEXPORT jobjectArray JNICALL Java_net_selvavel_db2monitor_DB2Monitor_getSqlmTable(JNIEnv *env, jobject self,
                                                                                   jstring dbName)
{
    return snapshot(env, SQLMA_DBASE_TABLES, dbName, PACKAGE "SqlmTable",
                    (const char *[]) {"TableType", "RowsRead", "RowsWritten", NULL});
}

JNIEXPORT jobjectArray JNICALL Java_net_selvavel_db2monitor_DB2Monitor_getSqlmTablespace(JNIEnv *env, jobject self,
                                                                                        jstring dbName)
{
    return snapshot(env, SQLMA_DBASE_TABLESPACES, dbName, PACKAGE "SqlmTablespace",
                    (const char *[]) {"PoolDataLReads", NULL});
}
