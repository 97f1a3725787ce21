/* Stand-in for DB2's sqlmon.h, which can't be had here: only what src/main/native/db2monitor.c
   uses, served by stubs/db2/db2.c; the layouts and values are the stand-in's own. */
#ifndef SQLMON_H
#define SQLMON_H

#include "sqlenv.h"

#define SQLM_CURRENT_VERSION 1
#define SQLM_NUM_GROUPS 6
#define SQLM_OFF 0
#define SQLM_ON 1
#define SQLM_OBJECT_SZ 64
#define SQLMA_DB2 0
#define SQLMA_DBASE_ALL 1
#define SQLMA_DBASE_TABLES 2
#define SQLMA_DBASE_TABLESPACES 3

typedef struct sqlm_recording_group { unsigned long input_state; } sqlm_recording_group;
typedef struct sqlm_obj_struct { unsigned long obj_type; char object[SQLM_OBJECT_SZ]; } sqlm_obj_struct;
typedef struct sqlma { unsigned long obj_num; sqlm_obj_struct obj_var[1]; } sqlma;
typedef struct sqlm_collected { unsigned long records; } sqlm_collected;
/* One record a snapshot row: its name and its counters, in the order of db2monitor.c's keys. */
typedef struct sqlm_record { char name[SQLM_OBJECT_SZ]; double value[3]; } sqlm_record;

int sqlmon(unsigned long version, char *reserved, sqlm_recording_group groups[], struct sqlca *ca);
int sqlmonss(unsigned long version, char *reserved, sqlma *request, unsigned long bufferSize,
             void *buffer, sqlm_collected *collected, struct sqlca *ca);

#endif
