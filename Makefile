JDK := $(shell dirname $$(dirname $$(readlink -f $$(command -v javac))))
LIB := target/x86-linux/libdb2monitor.so

$(LIB): src/main/native/db2monitor.c stubs/db2/db2.c stubs/db2/include/*.h
	mkdir -p $(@D)
	gcc -shared -fPIC -o $@ -I$(JDK)/include -I$(JDK)/include/linux -Istubs/db2/include \
	    -I$$(pg_config --includedir) $(filter %.c,$^) -L$$(pg_config --libdir) -lpq

test: $(LIB)
	stubs/db2/db2start
	mvn -q test

.PHONY: test
