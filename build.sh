#!/usr/bin/env bash
set -euo pipefail
cd "$(dirname "$0")"
for artifact in com.fasterxml.jackson.core:jackson-core:2.18.2 org.json:json:20250107 org.mariadb.jdbc:mariadb-java-client:3.5.1 \
    org.postgresql:postgresql:42.7.5 org.junit.platform:junit-platform-console-standalone:1.11.4
do
    mvn -q dependency:copy -Dartifact=$artifact -DoutputDirectory=target/lib
done
javac -d target/classes -p target/lib --module-source-path 'modules/*:stubs/*' \
    --module-source-path com.zoho.yali.component.table.aggregation.mickeysql=src/main/java $(find modules stubs src/main -name '*.java')
classpath=$(ls -d target/classes/* target/lib/*.jar | paste -sd:)
javac -d target/test-classes -cp "$classpath" $(find src/test -name '*.java')
java -jar target/lib/junit-platform-console-standalone-1.11.4.jar execute -cp "target/test-classes:$classpath" \
    --scan-classpath target/test-classes --fail-if-no-tests
