/*
 * Turns driver actions on a shipment record into versioned single-field updates in a data
 * repository, and passes the repository's answers to a presenter. The constructor registers this
 * object as the repository's result listener. Most updates simply write a field and let that
 * listener forward the result. Claiming a shipment takes two steps. A temporary listener first
 * reads the record and only then writes the moover field. It puts this object back as the listener
 * before it writes or answers. That order makes sure later results go to the presenter again.
 */
package com.domain.usecases;

import com.lordemex.api.events.RepositoryResult;
import com.lordemex.api.repository.AbstractDataRepository;
import com.lordemex.api.repository.DataRepositoryResultListener;
import com.lordemex.api.repository.Source;
import com.lordemex.model.Spedition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VersionedUpdateSpeditionUsecaseController extends BaseControllerWithListener<Spedition> implements UpdateSpeditionUsecase, DataRepositoryResultListener<Spedition> {

    /**
     * Key of the shipment record that every update and read in this class targets.
     */
    private String id;
    private AbstractDataRepository<Spedition> repository;

    public VersionedUpdateSpeditionUsecaseController(String id, AbstractDataRepository<Spedition> repository) {
        this.id = id;
        this.repository = repository;
        // From here on, any repository result that is not caught by the temporary listener in
        // updateSpeditionMoover reaches onRepositoryResult below.
        repository.setDataRepositoryResultListener(this);
    }

    @Override
    public void updateSpeditionStatus(int status) {
        repository.updateFieldWithVersion(Source.BAAS_BOX,"status", status, id);
    }

    public void updateSpeditionTime(int status) {
        // The pattern ends with a zone name, and the Calendar instance uses the device's default
        // zone. So the stored strings carry their zone, not a fixed UTC offset.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

        Calendar cal = Calendar.getInstance();
        String currentTime = dateFormat.format(cal.getTime());
        // time of Driver (or requestor) reaction
        switch (status) {
            case 2:
                repository.updateFieldWithVersion(Source.BAAS_BOX,"reactionTime",currentTime, id);
                break;
            case 3:
                repository.updateFieldWithVersion(Source.BAAS_BOX,"startTime", currentTime, id);
                break;
            case 4:
                 repository.updateFieldWithVersion(Source.BAAS_BOX,"endTime", currentTime, id);
                break;
            case 5:
                repository.updateFieldWithVersion(Source.BAAS_BOX,"endTime", currentTime, id);
                break;
        }
    }

    @Override
    public void updateSpeditionMoover(final String moover) {
         // Swaps in a one-shot listener so that the fetch below is answered here, not by
         // onRepositoryResult. If the result list is null or its first element is null, nothing is
         // sent, and this anonymous listener stays registered for the next result.
         repository.setDataRepositoryResultListener(new DataRepositoryResultListener<Spedition>() {
             @Override
             public void onRepositoryResult(RepositoryResult<List<Spedition>> repositoryResult) {
                 if (repositoryResult.getResult() != null) {
                     // Reads only the first element, so the list must hold at least one shipment
                     // when it is not null.
                     Spedition spedition = repositoryResult.getResult().get(0);
                     if (spedition != null) {
                         // A null or empty moover means the shipment is still free. Any other
                         // value means someone already claimed it.
                         if (spedition.getMoover() != null && !spedition.getMoover().equals("")) {
                             //this spedition has already be accepted by another driver
                             List<Spedition> result = new ArrayList<>();
                             // The presenter receives a single Spedition built with -1 to mean
                             // "taken". This object listens to the repository again afterwards.
                             result.add(new Spedition(-1));
                             repository.setDataRepositoryResultListener(VersionedUpdateSpeditionUsecaseController.this);
                             sendResultToPresenter(result);
                         } else {
                             // Restored before the write so that the update's result goes through
                             // onRepositoryResult to the presenter.
                             repository.setDataRepositoryResultListener(VersionedUpdateSpeditionUsecaseController.this);
                             repository.updateFieldWithVersion(Source.BAAS_BOX,"moover", moover, id);
                         }
                     }
                 }
             }
         });
        // Starts the read whose answer the temporary listener above handles.
        repository.getSpedition(Source.BAAS_BOX,id);
    }

    @Override
    public void execute() {

    }

    @Override
    public void onRepositoryResult(RepositoryResult<List<Spedition>> repositoryResult) {
        // Forwards the list as is, including null.
        sendResultToPresenter(repositoryResult.getResult());
    }
}
