// Stand-in for com.huawei.hmf.tasks.Task (Huawei HMS, not served here): the outcome of an HMS call.
// The stand-in HMS calls return tasks that are already complete.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public Task() {
    }

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
