#!/usr/bin/env bash
# Builds, then runs the tests (or, with -Dtest=AppHost, the app) on a host whose only network is
# loopback, like the phones' Wi-Fi Direct group here: the app's own subnet detection finds no other
# network, and the hub is reached at the owner address that the radio stand-in gives (127.0.0.1).
# Arguments go to Maven (for example -Dtest=SomeTest).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B test -DskipTests "$@"
mvn -B -q dependency:get -Dartifact=org.apache.maven.surefire:surefire-junit4:3.5.2
exec unshare -n sh -c 'ip link set lo up && exec mvn -B -o surefire:test "$@"' sh "$@"
