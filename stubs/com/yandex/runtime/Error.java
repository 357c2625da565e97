// Stand-in for com.yandex.runtime.Error (Yandex MapKit runtime, not served here): an error reported
// by a MapKit session.
package com.yandex.runtime;

public interface Error {
}
