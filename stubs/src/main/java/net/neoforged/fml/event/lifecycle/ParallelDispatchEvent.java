// Stand-in for FML's setup event, whose enqueued work the loader runs after the event.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final Executor mainThread;

    protected ParallelDispatchEvent(Executor mainThread) {
        this.mainThread = mainThread;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        return CompletableFuture.runAsync(work, mainThread);
    }
}
