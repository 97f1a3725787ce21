/* Stand-in for DB2's client library, which can't be had here: compiled into libdb2monitor.so in
   place of -ldb2. Its instance is a PostgreSQL server reached with libpq: the local one by libpq's
   defaults, or after sqleatin the node name as host, with that user and password. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <libpq-fe.h>
#include "sqlenv.h"
#include "sqlmon.h"

static char *node, *user, *password;
static int switches;

/* A query a snapshot type, by its SQLMA_ value: the name, then the counters of sqlm_record. The
   table types are SqlmTable.SQLM_USER_TABLE (1) and SQLM_TEMP_TABLE (3). */
static const char *queries[] = {
    "SELECT '', sum(total_bytes) FROM pg_backend_memory_contexts",
    "SELECT d.datname, s.numbackends, s.xact_commit FROM pg_database d"
    " JOIN pg_stat_database s ON s.datid = d.oid WHERE NOT d.datistemplate",
    "SELECT relname, CASE WHEN schemaname LIKE 'pg_temp%' THEN 3 ELSE 1 END,"
    " seq_tup_read + coalesce(idx_tup_fetch, 0), n_tup_ins + n_tup_upd + n_tup_del FROM pg_stat_user_tables",
    "SELECT coalesce(t.spcname, 'pg_default'), sum(s.heap_blks_hit + s.heap_blks_read)"
    " FROM pg_statio_all_tables s JOIN pg_class c ON c.oid = s.relid"
    " LEFT JOIN pg_tablespace t ON t.oid = c.reltablespace GROUP BY 1"
};

static void fail(struct sqlca *ca, long code, const char *msg)
{
    ca->sqlcode = code;
    snprintf(ca->sqlerrmc, sizeof ca->sqlerrmc, "%s", msg);
    ca->sqlerrmc[strcspn(ca->sqlerrmc, "\n")] = 0;
}

/* Connects to a database; on failure sets code and libpq's message in ca and gives NULL. */
static PGconn *connectTo(const char *host, const char *usr, const char *pw, const char *db, long code,
                         struct sqlca *ca)
{
    const char *keys[] = {"host", "user", "password", "dbname", NULL};
    const char *values[] = {host, usr, pw, db, NULL};
    PGconn *conn = PQconnectdbParams(keys, values, 0);

    ca->sqlcode = 0;
    if (PQstatus(conn) == CONNECTION_OK)
        return conn;
    fail(ca, code, PQerrorMessage(conn));
    PQfinish(conn);
    return NULL;
}

int sqleatin(char *nodeName, char *userName, char *pw, struct sqlca *ca)
{
    PGconn *conn = connectTo(nodeName, userName, pw, "postgres", -30082, ca);

    if (!conn)
        return ca->sqlcode;
    PQfinish(conn);
    free(node);
    free(user);
    free(password);
    node = strdup(nodeName);
    user = strdup(userName);
    password = strdup(pw);
    return 0;
}

int sqlmon(unsigned long version, char *reserved, sqlm_recording_group groups[], struct sqlca *ca)
{
    int i;

    ca->sqlcode = switches = 0;
    for (i = 0; i < SQLM_NUM_GROUPS; i++)
        switches |= groups[i].input_state == SQLM_ON;
    return 0;
}

int sqlmonss(unsigned long version, char *reserved, sqlma *request, unsigned long bufferSize,
             void *buffer, sqlm_collected *collected, struct sqlca *ca)
{
    unsigned long type = request->obj_var[0].obj_type;
    int named = type >= SQLMA_DBASE_TABLES, i, k;
    PGconn *conn = connectTo(node, user, password, named ? request->obj_var[0].object : "postgres",
                             named ? -1013 : -30082, ca);
    PGresult *res;
    sqlm_record *rec = buffer;

    collected->records = 0;
    if (!conn)
        return ca->sqlcode;
    res = PQexec(conn, queries[type]);
    if (PQresultStatus(res) != PGRES_TUPLES_OK)
        fail(ca, -551, PQresultErrorMessage(res));
    else if (switches || !named)
        for (i = 0; i < PQntuples(res) && (i + 1) * sizeof *rec <= bufferSize; i++, collected->records++) {
            snprintf(rec[i].name, sizeof rec[i].name, "%s", PQgetvalue(res, i, 0));
            for (k = 1; k < PQnfields(res); k++)
                rec[i].value[k - 1] = atof(PQgetvalue(res, i, k));
        }
    PQclear(res);
    PQfinish(conn);
    return ca->sqlcode;
}

int sqlaintp(char *buffer, short bufferSize, short lineWidth, struct sqlca *ca)
{
    return snprintf(buffer, bufferSize, "SQL%ldN %s", -ca->sqlcode, ca->sqlerrmc);
}
