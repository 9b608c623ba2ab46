/*
 * Writes fields of the one spedition whose id is fixed at construction, sending each write to the
 * BAAS_BOX source through repository.updateField. The constructor registers the controller as the
 * repository's result listener, and results that reach it are forwarded to the presenter. Status 1
 * is handled differently. A one-shot handler is swapped in, the spedition is fetched, and the
 * controller is restored as listener when the reply comes. Status 1 is written only if that reply
 * holds a non-null first item. updateSpeditionTime writes the current time into a field chosen by
 * status, and execute starts no work.
 */
package com.domain.usecases;

import com.lordemex.api.events.RepositoryResult;
import com.lordemex.api.repository.AbstractDataRepository;
import com.lordemex.api.repository.DataRepositoryResultListener;
import com.lordemex.api.repository.Source;
import com.lordemex.model.Spedition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class UpdateSpeditionUsecaseController extends BaseControllerWithListener<Spedition> implements UpdateSpeditionUsecase, DataRepositoryResultListener<Spedition> {

    private String id;
    private AbstractDataRepository<Spedition> repository;

    public UpdateSpeditionUsecaseController(String id, AbstractDataRepository<Spedition> repository) {
        this.id = id;
        this.repository = repository;
        repository.setDataRepositoryResultListener(this);
    }

    @Override
    public void updateSpeditionStatus(int status) {
        // Only status 1 needs a prior read; every other value is written directly.
        if(status == 1) {
            // Fetch the spedition first, then write status 1 and restore this listener
            repository.setDataRepositoryResultListener(new DataRepositoryResultListener<Spedition>() {
                @Override
                public void onRepositoryResult(RepositoryResult<List<Spedition>> repositoryResult) {
                    // Restoring the controller first means later replies go to the controller and
                    // the presenter, not back to this one-shot handler.
                    repository.setDataRepositoryResultListener(UpdateSpeditionUsecaseController.this);
                    List<Spedition> speditions = repositoryResult.getResult();
                    // A null or empty list, or a null first item, writes nothing, and this handler
                    // forwards nothing to the presenter.
                    if(speditions !=  null && !speditions.isEmpty() && speditions.get(0) != null)
                        repository.updateField(Source.BAAS_BOX, "status", 1, id);
                }
            });

            // The fetch must follow the listener swap so its reply reaches the handler above
            // rather than the controller.
            repository.getSpedition(Source.BAAS_BOX, id);
        }

        else {
            // Any status other than 1, including 0 or negative values, is written without a read.
            repository.updateField(Source.BAAS_BOX, "status", status, id);
        }
    }

    /**
     * Not part of the interface. It formats the current time in the default time zone with the
     * pattern shown, then writes it to the field for the given status, e.g. status 3 writes
     * startTime.
     */
    public void updateSpeditionTime(int status) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        Calendar cal = Calendar.getInstance();
        String currentTime = dateFormat.format(cal.getTime());

        // 2 maps to reactionTime, 3 to startTime, and both 4 and 5 to endTime; any other status
        // writes nothing.
        switch (status) {
            case 2:
                repository.updateField(Source.BAAS_BOX, "reactionTime", currentTime, id);
                break;
            case 3:
                repository.updateField(Source.BAAS_BOX, "startTime", currentTime, id);
                break;
            case 4:
                repository.updateField(Source.BAAS_BOX, "endTime", currentTime, id);
                break;
            case 5:
                repository.updateField(Source.BAAS_BOX, "endTime", currentTime, id);
                break;
        }
    }

    @Override
    public void updateSpeditionMoover(String moover) {
        repository.updateField(Source.BAAS_BOX, "moover",moover, id);
    }

    /**
     * Does nothing; writes start only from the update methods.
     */
    @Override
    public void execute() {

    }

    @Override
    public void onRepositoryResult(RepositoryResult<List<Spedition>> repositoryResult) {
        sendResultToPresenter(repositoryResult.getResult());
    }
}
