// Stand-in for com.huawei.hmf.tasks.Tasks (Huawei HMS, not served here): await gives a task's result
// or throws its failure wrapped in an ExecutionException. The stand-in tasks are always complete,
// so nothing is waited for.
package com.huawei.hmf.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
