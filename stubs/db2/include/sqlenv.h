/* Stand-in for DB2's sqlenv.h, which can't be had here: only what src/main/native/db2monitor.c
   uses, served by stubs/db2/db2.c; the layouts are the stand-in's own. */
#ifndef SQLENV_H
#define SQLENV_H

struct sqlca
{
    long sqlcode;
    char sqlerrmc[512];
};

int sqleatin(char *nodeName, char *userName, char *password, struct sqlca *ca);
int sqlaintp(char *buffer, short bufferSize, short lineWidth, struct sqlca *ca);

#endif
