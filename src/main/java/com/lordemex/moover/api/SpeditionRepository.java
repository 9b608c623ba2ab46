/*
 * Adapts one of two Spedition data sources to AbstractDataRepository, registering itself as that
 * source's result listener and passing instance-state saving and restoring to the EldaVik source.
 * Each constructor fills just one source field, so the other stays null. switchSource picks which
 * field becomes curentAbstractAsyncDataSource; choosing the source the constructor did not receive
 * sets the current source to null.
 */
package com.lordemex.moover.api;

import android.os.Bundle;

import com.lordemex.api.repository.AbstractDataRepository;
import com.lordemex.api.repository.Source;
import com.lordemex.model.Spedition;
import com.lordemex.moover.api.Bindings.InstanceStateBinding;
import com.lordemex.moover.api.dataSources.NoSqlDataSource;
import com.lordemex.moover.api.dataSources.SpeditionEldaVikDataSource;

public class SpeditionRepository extends AbstractDataRepository<Spedition> implements InstanceStateBinding{
    private NoSqlDataSource<Spedition> noSQLDataSource;
    private SpeditionEldaVikDataSource eldaVikDataSource;

    /**
     * Registers this repository to receive the NoSQL source's results; eldaVikDataSource stays
     * null.
     */
    public SpeditionRepository(NoSqlDataSource<Spedition> noSQLDataSource) {
        this.noSQLDataSource = noSQLDataSource;
        this.noSQLDataSource.setDataSourceResultListener(this);
    }

    /**
     * Registers this repository to receive the EldaVik source's results; noSQLDataSource stays
     * null.
     */
    public SpeditionRepository(SpeditionEldaVikDataSource speditionEldaVikDataSource) {
        this.eldaVikDataSource = speditionEldaVikDataSource;
        this.eldaVikDataSource.setDataSourceResultListener(this);
    }

    @Override
    public void switchSource(Source dataSource) {
        // Any Source other than BAAS_BOX and NOSQL leaves the current source unchanged.
        switch (dataSource){
            case BAAS_BOX:
                curentAbstractAsyncDataSource = eldaVikDataSource;
                break;
            case NOSQL:
                curentAbstractAsyncDataSource = noSQLDataSource;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only an instance built with the EldaVik source restores state; the call goes to that source only.
        if (savedInstanceState!=null && eldaVikDataSource!=null){
            eldaVikDataSource.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // An instance built with the NoSQL source writes nothing to the Bundle.
        if (eldaVikDataSource!=null){
            eldaVikDataSource.onSaveInstanceState(outState);
        }
    }
}
